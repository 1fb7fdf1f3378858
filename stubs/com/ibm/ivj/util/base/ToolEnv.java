package com.ibm.ivj.util.base;

import java.io.File;

/**
 * Stands in for the host IDE: the entry to its tool API. The workspace is the folder named by
 * the system property ide.workspace (the working folder when it is not set).
 */
public class ToolEnv {
	public static Workspace connectToWorkspace() {
		return new Workspace(new File(System.getProperty("ide.workspace", ".")));
	}
}
