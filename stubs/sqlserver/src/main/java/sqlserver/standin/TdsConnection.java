/*
 * Stand-in for SQL Server: one client connection of the TDS stand-in. It answers PRELOGIN with
 * encryption on, runs the TLS handshake inside TDS PRELOGIN packets and TLS directly on the socket
 * afterwards, accepts LOGIN7, and answers SQL batches and the RPC calls sp_prepexec, sp_execute and
 * sp_unprepare by running the SQL on H2 and sending the results back as TDS tokens.
 */
package sqlserver.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;

import static java.nio.charset.StandardCharsets.UTF_16LE;

final class TdsConnection implements Runnable
{
	private static final int SQL_BATCH = 1;
	private static final int TABULAR_RESULT = 4;
	private static final int PRELOGIN = 18;
	private static final int SP_EXECUTE = 12;
	private static final int SP_PREPEXEC = 13;
	private static final int SP_UNPREPARE = 15;
	private static final int DONE = 0xFD;
	private static final int DONEPROC = 0xFE;
	private static final int DONEINPROC = 0xFF;
	private static final int DONE_ERROR = 0x02;
	private static final int DONE_COUNT = 0x10;
	private static final int INTN = 0x26;
	private static final int DECIMALN = 0x6A;
	private static final int FLTN = 0x6D;
	private static final int BITN = 0x68;
	private static final int DATETIME2N = 0x2A;
	private static final int NVARCHAR = 0xE7;
	private static final int PACKET_SIZE = 4096;
	private static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34};
	/**
	 * The client names its parameters @P1, @P2...; the program's SQL spells them @p1.
	 */
	private static final Pattern PARAMETER = Pattern.compile("@[pP](\\d+)");

	private final Socket socket;
	private final SSLContext tls;
	private final Connection db;
	private final Map<Integer, String> prepared = new HashMap<>();
	private int lastHandle;
	private InputStream in;
	private OutputStream out;
	private SSLEngine engine;
	private ByteBuffer netIn;
	private ByteBuffer netOut;
	private ByteBuffer appIn;

	TdsConnection(Socket socket, SSLContext tls, Connection db)
	{
		this.socket = socket;
		this.tls = tls;
		this.db = db;
	}

	private record Message(int type, ByteBuffer payload)
	{
	}

	@Override
	public void run()
	{
		try (socket; db)
		{
			in = socket.getInputStream();
			out = socket.getOutputStream();
			readMessage();
			// VERSION (16.0) and ENCRYPTION = ENCRYPT_ON: the whole connection is encrypted.
			send(PRELOGIN, new byte[]{0, 0, 11, 0, 6, 1, 0, 17, 0, 1, (byte) 0xFF, 16, 0, 0, 0, 0, 0, 1});
			handshake();
			// Any LOGIN7 is accepted without checking its user or password, whereas SQL Server
			// rejects a failed login with an error. The answer below holds only a LOGINACK and a
			// DONE, with none of the ENVCHANGE tokens SQL Server sends after a login.
			ByteBuffer login = readMessage().payload();
			System.out.println("SQL Server stand-in: login of " + loginText(login, 40) + " to database " + loginText(login, 68));
			Tokens ack = new Tokens();
			ack.b(1);
			ack.i(0x04000074);
			ack.bVarchar("SQL Server stand-in");
			ack.i(0x10);
			Tokens answer = new Tokens();
			answer.b(0xAD);
			answer.s(ack.size());
			ack.writeTo(answer);
			answer.done(DONE, 0, 0);
			send(TABULAR_RESULT, answer.toByteArray());
			while (true)
			{
				send(TABULAR_RESULT, answer(readMessage()));
			}
		}
		catch (EOFException e)
		{
			// The client closed the connection.
		}
		catch (Exception e)
		{
			System.err.println("SQL Server stand-in: connection ended: " + e);
		}
	}

	private static String loginText(ByteBuffer login, int at)
	{
		byte[] text = new byte[2 * login.getShort(at + 2)];
		login.get(login.getShort(at), text);
		return new String(text, UTF_16LE);
	}

	private Message readMessage() throws IOException
	{
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		DataInputStream data = new DataInputStream(in);
		byte[] header = new byte[8];
		do
		{
			data.readFully(header);
			byte[] body = new byte[(((header[2] & 0xFF) << 8) | (header[3] & 0xFF)) - 8];
			data.readFully(body);
			payload.writeBytes(body);
		}
		while ((header[1] & 1) == 0);
		return new Message(header[0], ByteBuffer.wrap(payload.toByteArray())
		                                        .order(ByteOrder.LITTLE_ENDIAN));
	}

	private void send(int type, byte[] payload) throws IOException
	{
		int offset = 0;
		do
		{
			int length = Math.min(payload.length - offset, PACKET_SIZE - 8);
			byte[] packet = new byte[length + 8];
			packet[0] = (byte) type;
			packet[1] = (byte) (offset + length == payload.length ? 1 : 0);
			packet[2] = (byte) ((length + 8) >> 8);
			packet[3] = (byte) (length + 8);
			System.arraycopy(payload, offset, packet, 8, length);
			out.write(packet);
			offset += length;
		}
		while (offset < payload.length);
		out.flush();
	}

	/**
	 * The handshake's records travel inside PRELOGIN packets. TLS 1.2 keeps every server record
	 * inside the handshake, before the client drops that framing.
	 */
	private void handshake() throws IOException
	{
		engine = tls.createSSLEngine();
		engine.setUseClientMode(false);
		// Only TLS 1.2 is enabled, whereas SQL Server can also negotiate other TLS versions, so a
		// client that allows no TLS 1.2 fails the handshake here.
		engine.setEnabledProtocols(new String[]{"TLSv1.2"});
		netIn = ByteBuffer.allocate(engine.getSession()
		                                  .getPacketBufferSize())
		                  .flip();
		netOut = ByteBuffer.allocate(engine.getSession()
		                                   .getPacketBufferSize());
		appIn = ByteBuffer.allocate(engine.getSession()
		                                  .getApplicationBufferSize())
		                  .flip();
		engine.beginHandshake();
		while (true)
		{
			switch (engine.getHandshakeStatus())
			{
				case NEED_TASK -> engine.getDelegatedTask()
				                        .run();
				case NEED_WRAP ->
				{
					netOut.clear();
					engine.wrap(ByteBuffer.allocate(0), netOut);
					send(PRELOGIN, Arrays.copyOf(netOut.array(), netOut.position()));
				}
				case NEED_UNWRAP ->
				{
					if (unwrap().getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW)
					{
						netIn.compact()
						     .put(readMessage().payload())
						     .flip();
					}
				}
				default ->
				{
					in = tlsInput(socket.getInputStream());
					out = tlsOutput(socket.getOutputStream());
					return;
				}
			}
		}
	}

	private SSLEngineResult unwrap() throws IOException
	{
		appIn.clear();
		SSLEngineResult result = engine.unwrap(netIn, appIn);
		appIn.flip();
		return result;
	}

	private InputStream tlsInput(InputStream raw)
	{
		return new InputStream()
		{
			@Override
			public int read() throws IOException
			{
				byte[] one = new byte[1];
				return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
			}

			@Override
			public int read(byte[] b, int off, int len) throws IOException
			{
				while (!appIn.hasRemaining())
				{
					SSLEngineResult result = unwrap();
					if (result.getStatus() == SSLEngineResult.Status.CLOSED)
					{
						return -1;
					}
					if (result.getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW)
					{
						netIn.compact();
						int read = raw.read(netIn.array(), netIn.position(), netIn.remaining());
						if (read < 0)
						{
							return -1;
						}
						netIn.position(netIn.position() + read)
						     .flip();
					}
				}
				int length = Math.min(len, appIn.remaining());
				appIn.get(b, off, length);
				return length;
			}
		};
	}

	private OutputStream tlsOutput(OutputStream raw)
	{
		return new OutputStream()
		{
			@Override
			public void write(int b) throws IOException
			{
				write(new byte[]{(byte) b}, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException
			{
				ByteBuffer app = ByteBuffer.wrap(b, off, len);
				do
				{
					netOut.clear();
					engine.wrap(app, netOut);
					raw.write(netOut.array(), 0, netOut.position());
				}
				while (app.hasRemaining());
			}
		};
	}

	/**
	 * Both requests start with ALL_HEADERS. An RPC names its procedure by id, then carries its
	 * parameters: sp_prepexec (handle out, parameter definitions, SQL, values), sp_execute
	 * (handle, values), sp_unprepare (handle).
	 */
	private byte[] answer(Message message)
	{
		ByteBuffer payload = message.payload();
		payload.position(payload.getInt(0));
		Tokens tokens = new Tokens();
		if (message.type() == SQL_BATCH)
		{
			execute(tokens, UTF_16LE.decode(payload)
			                        .toString(), List.of(), DONE);
			return tokens.toByteArray();
		}
		payload.getShort();
		int procedure = payload.getShort();
		payload.getShort();
		List<Object> parameters = new ArrayList<>();
		while (payload.hasRemaining())
		{
			parameters.add(readParameter(payload));
		}
		boolean failed = false;
		Integer handle = null;
		if (procedure == SP_PREPEXEC)
		{
			String sql = (String) parameters.get(2);
			failed = !execute(tokens, sql, parameters.subList(3, parameters.size()), DONEINPROC);
			if (!failed)
			{
				handle = ++lastHandle;
				prepared.put(handle, sql);
			}
		}
		else if (procedure == SP_EXECUTE && prepared.containsKey(parameters.get(0)))
		{
			failed = !execute(tokens, prepared.get(parameters.get(0)), parameters.subList(1, parameters.size()), DONEINPROC);
		}
		else if (procedure == SP_UNPREPARE)
		{
			prepared.remove(parameters.get(0));
		}
		else
		{
			// Any procedure other than these three, and sp_execute with an unknown handle, gets an
			// error here, whereas SQL Server runs its other system procedures, such as
			// sp_executesql.
			failed = true;
			tokens.error(8179, "Could not run procedure " + procedure + " with " + parameters.get(0));
		}
		tokens.b(0x79);
		tokens.i(failed ? 1 : 0);
		if (handle != null)
		{
			tokens.b(0xAC);
			tokens.s(0);
			tokens.b(0);
			tokens.b(1);
			tokens.i(0);
			tokens.s(0);
			tokens.b(INTN);
			tokens.b(4);
			tokens.b(4);
			tokens.i(handle);
		}
		tokens.done(DONEPROC, failed ? DONE_ERROR : 0, 0);
		return tokens.toByteArray();
	}

	private static Object readParameter(ByteBuffer payload)
	{
		int nameLength = payload.get() & 0xFF;
		payload.position(payload.position() + 2 * nameLength + 1);
		int type = payload.get() & 0xFF;
		if (type == INTN)
		{
			payload.get();
			return switch (payload.get())
			{
				case 0 -> null;
				case 1 -> payload.get();
				case 2 -> payload.getShort();
				case 4 -> payload.getInt();
				default -> payload.getLong();
			};
		}
		if (type == NVARCHAR)
		{
			payload.position(payload.position() + 7);
			byte[] text = new byte[payload.getShort() & 0xFFFF];
			payload.get(text);
			return new String(text, UTF_16LE);
		}
		if (type == 0x1F)
		{
			return null;
		}
		// Only INTN and NVARCHAR values, and one further type read as null, are taken. Any other
		// type throws out of answer() and ends the connection, whereas SQL Server takes every TDS
		// parameter type.
		throw new IllegalArgumentException("Unsupported parameter type 0x" + Integer.toHexString(type));
	}

	/**
	 * Runs one statement on H2 with the parameters put in its @pN places, and writes its rows (or
	 * its update count) and a done token; an H2 error goes back as an ERROR token.
	 */
	private boolean execute(Tokens tokens, String sql, List<Object> parameters, int doneToken)
	{
		List<Integer> places = new ArrayList<>();
		Matcher matcher = PARAMETER.matcher(sql);
		StringBuilder jdbc = new StringBuilder();
		while (matcher.find())
		{
			places.add(Integer.parseInt(matcher.group(1)));
			matcher.appendReplacement(jdbc, "?");
		}
		matcher.appendTail(jdbc);
		try (PreparedStatement statement = db.prepareStatement(jdbc.toString()))
		{
			for (int i = 0; i < places.size(); i++)
			{
				statement.setObject(i + 1, parameters.get(places.get(i) - 1));
			}
			// Only the first result of the statement is sent, whereas SQL Server sends a result
			// and a DONE for every statement of a batch.
			if (statement.execute())
			{
				try (ResultSet rows = statement.getResultSet())
				{
					tokens.done(doneToken, DONE_COUNT, writeRows(tokens, rows));
				}
			}
			else
			{
				tokens.done(doneToken, DONE_COUNT, statement.getUpdateCount());
			}
			return true;
		}
		catch (SQLException e)
		{
			// H2's own error code goes out as the error number, with a fixed state of 1 and class
			// 16, so numbers differ from those SQL Server gives for the same fault.
			tokens.error(e.getErrorCode(), e.getMessage());
			tokens.done(doneToken, DONE_ERROR, 0);
			return false;
		}
	}

	/**
	 * COLMETADATA then one ROW token per row, in nullable TDS types: tinyint, smallint, int and
	 * bigint as INTN, decimal as DECIMALN, floating point and DECFLOAT as FLTN(8), boolean as
	 * BITN, timestamp as DATETIME2N(7), anything else as NVARCHAR.
	 */
	private static long writeRows(Tokens tokens, ResultSet rows) throws SQLException
	{
		ResultSetMetaData meta = rows.getMetaData();
		int columns = meta.getColumnCount();
		int[] types = new int[columns + 1];
		int[] sizes = new int[columns + 1];
		tokens.b(0x81);
		tokens.s(columns);
		for (int c = 1; c <= columns; c++)
		{
			tokens.i(0);
			tokens.s(1);
			switch (meta.getColumnType(c))
			{
				case Types.TINYINT -> sizes[c] = 1;
				case Types.SMALLINT -> sizes[c] = 2;
				case Types.INTEGER -> sizes[c] = 4;
				case Types.BIGINT -> sizes[c] = 8;
				// H2 sums floating point values as DECFLOAT, SQL Server as float.
				case Types.DECIMAL, Types.NUMERIC -> types[c] = "DECFLOAT".equals(meta.getColumnTypeName(c)) ? FLTN : DECIMALN;
				case Types.REAL, Types.FLOAT, Types.DOUBLE -> types[c] = FLTN;
				case Types.BOOLEAN, Types.BIT -> types[c] = BITN;
				case Types.TIMESTAMP -> types[c] = DATETIME2N;
				// Any other column type, such as DATE, goes out as NVARCHAR text from getString(),
				// whereas SQL Server sends each column in its own type.
				default -> types[c] = NVARCHAR;
			}
			if (sizes[c] > 0)
			{
				types[c] = INTN;
			}
			tokens.b(types[c]);
			switch (types[c])
			{
				case INTN -> tokens.b(sizes[c]);
				case DECIMALN ->
				{
					tokens.b(17);
					tokens.b(Math.min(meta.getPrecision(c), 38));
					tokens.b(meta.getScale(c));
				}
				case FLTN -> tokens.b(8);
				case BITN -> tokens.b(1);
				case DATETIME2N -> tokens.b(7);
				default ->
				{
					tokens.s(8000);
					tokens.writeBytes(COLLATION);
				}
			}
			tokens.bVarchar(meta.getColumnLabel(c));
		}
		long count = 0;
		while (rows.next())
		{
			count++;
			tokens.b(0xD1);
			for (int c = 1; c <= columns; c++)
			{
				Object value = rows.getObject(c);
				if (value == null)
				{
					// A null is a zero length, or the length 0xFFFF for NVARCHAR.
					if (types[c] == NVARCHAR)
					{
						tokens.s(0xFFFF);
					}
					else
					{
						tokens.b(0);
					}
					continue;
				}
				switch (types[c])
				{
					case INTN -> tokens.number(sizes[c], sizes[c], ((Number) value).longValue());
					case DECIMALN ->
					{
						BigDecimal decimal = rows.getBigDecimal(c)
						                         .setScale(meta.getScale(c), RoundingMode.HALF_UP);
						byte[] magnitude = decimal.unscaledValue()
						                          .abs()
						                          .toByteArray();
						tokens.b(1 + magnitude.length);
						tokens.b(decimal.signum() < 0 ? 0 : 1);
						for (int i = magnitude.length - 1; i >= 0; i--)
						{
							tokens.b(magnitude[i]);
						}
					}
					case FLTN -> tokens.number(8, 8, Double.doubleToLongBits(((Number) value).doubleValue()));
					case BITN -> tokens.number(1, 1, rows.getBoolean(c) ? 1 : 0);
					case DATETIME2N ->
					{
						LocalDateTime time = rows.getObject(c, LocalDateTime.class);
						tokens.number(8, 5, time.toLocalTime()
						                        .toNanoOfDay() / 100);
						tokens.number(0, 3, ChronoUnit.DAYS.between(LocalDate.of(1, 1, 1), time.toLocalDate()));
					}
					default ->
					{
						byte[] text = rows.getString(c)
						                  .getBytes(UTF_16LE);
						tokens.s(text.length);
						tokens.writeBytes(text);
					}
				}
			}
		}
		return count;
	}

	/**
	 * A TDS token stream, little-endian.
	 */
	private static final class Tokens extends ByteArrayOutputStream
	{
		void b(int value)
		{
			write(value);
		}

		void s(int value)
		{
			number(0, 2, value);
		}

		void i(int value)
		{
			number(0, 4, value);
		}

		/**
		 * A length byte (left out when 0), then the value's lowest bytes.
		 */
		void number(int length, int bytes, long value)
		{
			if (length > 0)
			{
				write(length);
			}
			for (int i = 0; i < bytes; i++)
			{
				write((int) (value >> (8 * i)));
			}
		}

		void bVarchar(String text)
		{
			b(text.length());
			writeBytes(text.getBytes(UTF_16LE));
		}

		void done(int token, int status, long count)
		{
			b(token);
			s(status);
			s(0);
			number(0, 8, count);
		}

		void error(int number, String message)
		{
			Tokens error = new Tokens();
			error.i(number);
			error.b(1);
			error.b(16);
			error.s(message.length());
			error.writeBytes(message.getBytes(UTF_16LE));
			error.bVarchar("sqlserver-standin");
			error.b(0);
			error.i(1);
			b(0xAA);
			s(error.size());
			write(error.buf, 0, error.size());
		}
	}
}
