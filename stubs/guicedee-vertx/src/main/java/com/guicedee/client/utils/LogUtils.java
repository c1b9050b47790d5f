package com.guicedee.client.utils;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.ConsoleAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;

/**
 * Stand-in for GuicedEE's log utilities.
 */
public final class LogUtils
{
	private LogUtils()
	{
	}

	/**
	 * Replaces the root logger's appenders with one console appender that colours each line by its
	 * level, and logs from INFO up.
	 */
	public static void addHighlightedConsoleLogger()
	{
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		Configuration config = context.getConfiguration();
		PatternLayout layout = PatternLayout.newBuilder()
		                                    .withConfiguration(config)
		                                    .withPattern("%highlight{%d{HH:mm:ss.SSS} %-5level [%t] %c{1} - %msg%n%throwable}")
		                                    .build();
		ConsoleAppender appender = ConsoleAppender.newBuilder()
		                                          .setName("HighlightedConsole")
		                                          .setLayout(layout)
		                                          .setConfiguration(config)
		                                          .build();
		appender.start();
		config.addAppender(appender);
		LoggerConfig root = config.getRootLogger();
		root.getAppenders()
		    .keySet()
		    .forEach(root::removeAppender);
		root.addAppender(appender, null, null);
		root.setLevel(Level.INFO);
		context.updateLoggers();
	}
}
