/*
 * Stand-in for SQL Server, which is not to be had here. It listens on SQL Server's port 1433 and
 * speaks the TDS protocol as far as the program's client (vertx-mssql-client) uses it; every
 * statement goes to an in-memory H2 database in MSSQLServer mode, which does the real work. At start
 * it loads the schema resource pelbeTo-schema.sql (shipped with the program), then each data file
 * named on its command line. TLS uses the self-signed key in dashboards.example.p12 in the working
 * directory, the keystore that the program's HTTPS server uses.
 */
package sqlserver.standin;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.h2.tools.RunScript;

public final class SqlServerStandIn
{
	/**
	 * The in-memory database that every connection works on; it lives as long as the process.
	 */
	public static final String DATABASE_URL = "jdbc:h2:mem:pelbeTo;MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;"
	                                          + "CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1";
	private static final int PORT = 1433;
	private static final String SCHEMA = "pelbeTo-schema.sql";
	private static final String KEYSTORE = "dashboards.example.p12";
	private static final String KEYSTORE_PASSWORD = "YOUR_KEYSTORE_PASSWORD";

	private SqlServerStandIn()
	{
	}

	/**
	 * Arguments: the data files (SQL scripts) to load after the schema.
	 */
	public static void main(String[] args) throws Exception
	{
		start(Arrays.stream(args)
		            .map(Path::of)
		            .toList());
		Thread.currentThread()
		      .join();
	}

	/**
	 * Loads the schema and the data files, then accepts connections on a background thread.
	 */
	public static void start(List<Path> dataFiles) throws Exception
	{
		try (Connection db = DriverManager.getConnection(DATABASE_URL);
		     InputStream schema = ClassLoader.getSystemResourceAsStream(SCHEMA);
		     Reader schemaReader = new InputStreamReader(schema, StandardCharsets.UTF_8))
		{
			RunScript.execute(db, schemaReader);
			for (Path file : dataFiles)
			{
				try (Reader data = Files.newBufferedReader(file))
				{
					RunScript.execute(db, data);
				}
			}
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE))
		{
			keys.load(in, KEYSTORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, KEYSTORE_PASSWORD.toCharArray());

		ServerSocket server = new ServerSocket(PORT);
		Thread acceptor = new Thread(() -> {
			while (true)
			{
				try
				{
					Socket socket = server.accept();
					// A TLS context of its own for each connection knows none of the client's
					// earlier sessions, so every handshake is a full one: a resumed one would end
					// with the client's records, which the PRELOGIN framing does not carry.
					SSLContext tls = SSLContext.getInstance("TLS");
					tls.init(keyManagers.getKeyManagers(), null, null);
					new Thread(new TdsConnection(socket, tls, DriverManager.getConnection(DATABASE_URL)), "tds-" + socket.getPort()).start();
				}
				catch (Exception e)
				{
					System.err.println("SQL Server stand-in: " + e);
				}
			}
		}, "tds-accept");
		acceptor.setDaemon(true);
		acceptor.start();
		System.out.println("SQL Server stand-in listening on port " + PORT + " (database pelbeTo, " + dataFiles.size() + " data file(s) loaded)");
	}
}
