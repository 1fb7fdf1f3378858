/*
 * Runs the command-line entry point on a temporary source root that holds one class that parses
 * and one that does not. It captures what the run prints and checks the progress line for each
 * file, the metric headings and the final counts. Standard output is replaced by an in-memory
 * stream only for the duration of the call.
 */
package com.galtetia.tools.metrics;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command-line runner, with the shipped default.properties, on a source root that holds a
 * class and a file that does not parse.
 */
public class MetricsLauncherTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Creates the missing parent folders first, because both files sit in a demo package folder that
   * the temporary root does not have yet.
   */
  private void write(File file, String text) throws Exception {
    file.getParentFile().mkdirs();
    FileWriter writer = new FileWriter(file);
    writer.write(text);
    writer.close();
  }

  @Test
  public void measuresEveryClassOfARootAndGoesOnAfterAParseError() throws Exception {
    File root = folder.getRoot();
    File good = new File(root, "demo/Good.java");
    File bad = new File(root, "demo/Bad.java");
    write(good, "package demo;\npublic class Good { int a; void m() { if (a > 0) a--; } }\n");
    write(bad, "package demo;\npublic class Bad { void m() { int = 1; } }\n");

    // The original stream is put back in the finally block, so a throwing main cannot leave later
    // tests printing into the buffer.
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      MetricsLauncher.main(new String[] { "-P", root.getPath() });
    } finally {
      System.setOut(out);
    }
    String printed = buffer.toString();

    assertTrue(printed, printed.contains("Processing of: " + good.getPath()));
    assertTrue(printed, printed.contains("Error occurred processing: " + bad.getPath()));
    assertTrue(printed, printed.contains("Number of Attributes - NOA"));
    assertTrue(printed, printed.contains("Cyclomatic Complexity - V(G)"));
    assertTrue(printed, printed.contains("Depth of Inheritance Tree - DIT"));
    // Only Good counts: the file that fails to parse is reported as an error, and it is neither
    // measured nor counted as skipped.
    assertTrue(printed, printed.contains("Types measured: 1"));
    assertTrue(printed, printed.contains("Types skipped: 0"));
  }
}
