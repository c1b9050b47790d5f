package za.co.seltavia.v4dashboards;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import sqlserver.standin.SqlServerStandIn;

/**
 * Starts the program once for the whole test run, through Bootv4Dashboard.main, on a free HTTPS
 * port with a keystore made here, and calls it over HTTPS trusting only that keystore. Before it,
 * the SQL Server stand-in starts on port 1433 with pelbeTo-test-data.sql, using the same key.
 */
final class RunningProgram
{
	private static final String KEYSTORE = "dashboards.example.p12";
	private static final String PASSWORD = "YOUR_KEYSTORE_PASSWORD";

	private static SSLContext ssl;
	private static int port;

	private RunningProgram()
	{
	}

	/**
	 * The answer to a GET: its status code and its body.
	 */
	record Response(int status, String body)
	{
	}

	static synchronized Response get(String path) throws Exception
	{
		start();
		HttpsURLConnection connection = (HttpsURLConnection) new URL(url(path)).openConnection();
		connection.setSSLSocketFactory(ssl.getSocketFactory());
		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		connection.disconnect();
		return new Response(status, body);
	}

	static String url(String path)
	{
		return "https://localhost:" + port + path;
	}

	/**
	 * Runs statements on the stand-in's database, to change what the program reads.
	 */
	static synchronized void database(String... statements) throws Exception
	{
		start();
		try (Connection db = DriverManager.getConnection(SqlServerStandIn.DATABASE_URL);
		     Statement statement = db.createStatement())
		{
			for (String sql : statements)
			{
				statement.execute(sql);
			}
		}
	}

	/**
	 * Starts the stand-in and the program, once.
	 */
	static synchronized void start() throws Exception
	{
		if (ssl != null)
		{
			return;
		}
		if (!new File(KEYSTORE).exists())
		{
			Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool")
			                                         .toString(), "-genkeypair", "-alias", "dashboards", "-keyalg", "RSA",
			                                     "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
			                                     "-ext", "SAN=dns:localhost", "-storetype", "PKCS12", "-keystore", KEYSTORE,
			                                     "-storepass", PASSWORD).inheritIO()
			                                                            .start();
			if (keytool.waitFor() != 0)
			{
				throw new IOException("keytool failed");
			}
		}
		// A first start: the program writes the default monitor.
		Files.deleteIfExists(Path.of("v4-dashboards-config.json"));
		SqlServerStandIn.start(List.of(Path.of(RunningProgram.class.getResource("/pelbeTo-test-data.sql")
		                                                            .toURI())));
		try (ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		System.setProperty("HTTPS_PORT", String.valueOf(port));
		Bootv4Dashboard.main(new String[0]);

		KeyStore trusted = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE))
		{
			trusted.load(in, PASSWORD.toCharArray());
		}
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(trusted);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, trust.getTrustManagers(), null);
		ssl = context;
	}
}
