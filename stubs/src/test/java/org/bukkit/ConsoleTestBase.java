// The plug-ins' test harness: a stand-in server that loads the module's plug-in from target/classes by its
// plugin.yml, as the console program loads a jar, and runs console lines.
package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

public abstract class ConsoleTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	protected Server server;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true));
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
	}

	/** Runs console lines; returns all printed since the last call. */
	protected String run(String... lines) {
		for (String line : lines)
			server.run(line);
		String printed = out.toString();
		out.reset();
		return printed;
	}
}
