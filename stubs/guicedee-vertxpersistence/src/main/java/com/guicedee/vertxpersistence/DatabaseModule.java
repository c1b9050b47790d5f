package com.guicedee.vertxpersistence;

import com.google.inject.AbstractModule;

import java.util.Properties;

import org.hibernate.jpa.boot.spi.PersistenceUnitDescriptor;

/**
 * Stand-in for GuicedEE's database module: a subclass names its persistence unit and its
 * connection. The stand-in binds nothing.
 */
public abstract class DatabaseModule<J extends DatabaseModule<J>> extends AbstractModule
{
	protected abstract String getPersistenceUnitName();

	protected abstract ConnectionBaseInfo getConnectionBaseInfo(PersistenceUnitDescriptor unit, Properties filteredProperties);
}
