package com.elratro.normebex.manager;

/**
 * holds the one instance of each normebex manager; each manager is made on first use
 *
 */
public class InstanceManager {

	private static InstanceManager instance = new InstanceManager();

	private LogManager logManager;
	private PersistentObjectManager persistentObjectManager;

	public static InstanceManager getInstance() {

		return instance;

	}

	public synchronized LogManager getLogManager() {

		if(logManager == null)
			logManager = new LogManager();

		return logManager;

	}

	public synchronized PersistentObjectManager getPersistentObjectManager() {

		if(persistentObjectManager == null)
			persistentObjectManager = new PersistentObjectManager();

		return persistentObjectManager;

	}

}
