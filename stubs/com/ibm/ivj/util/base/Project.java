package com.ibm.ivj.util.base;

import java.io.File;
import java.util.Vector;

/**
 * Stands in for the host IDE: a project, a sub-folder of the workspace folder. Its packages are the
 * folders below it that hold .java files, named by their dotted path.
 */
public class Project extends Model {
	Project(File folder) {
		super(folder.getName(), folder);
	}
	public Package createPackage(String name, boolean create) {
		return new Package(this, name);
	}
	public Package[] getPackages() {
		Vector packages = new Vector();
		addPackages(getFile(), "", packages);
		return (Package[]) packages.toArray(new Package[packages.size()]);
	}
	private void addPackages(File folder, String prefix, Vector packages) {
		File[] files = folder.listFiles(File::isDirectory);
		for (int i = 0; files != null && i < files.length; i++) {
			Package pack = new Package(this, prefix + files[i].getName());
			if (pack.getTypes().length > 0) {
				packages.add(pack);
			}
			addPackages(files[i], pack.getName() + '.', packages);
		}
	}
}
