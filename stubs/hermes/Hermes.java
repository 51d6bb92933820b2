/*
 * Stands in for hermes.Hermes of HermesJMS (not on Maven Central): one named Hermes session, i.e. a JMS
 * ConnectionFactory found in JNDI plus its configured destinations, handing out connections and sessions.
 * Its configuration is a properties file (hermes.properties in the config folder, or the file itself), keys
 * prefixed by the session name: "<session>.java.naming.*" (JNDI environment), "<session>.connectionFactory"
 * (JNDI name of the factory) and optionally "<session>.destinations" (comma separated, queue_/topic_ prefixed).
 */
package hermes;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class Hermes {
	public static final String CONFIG_FILE = "hermes.properties";

	private final String id;
	private final Properties jndiEnvironment;
	private final String connectionFactoryName;
	private final List<String> destinations;

	public Hermes(String id, Properties jndiEnvironment, String connectionFactoryName, List<String> destinations) {
		this.id = id;
		this.jndiEnvironment = jndiEnvironment;
		this.connectionFactoryName = connectionFactoryName;
		this.destinations = destinations;
	}

	public String getId() {
		return id;
	}

	public List<String> getDestinations() {
		return destinations;
	}

	public Connection createConnection(String user, String password) throws JMSException {
		ConnectionFactory factory;
		try {
			factory = (ConnectionFactory) new InitialContext(jndiEnvironment).lookup(connectionFactoryName);
		} catch (NamingException e) {
			JMSException jmsException = new JMSException("No connection factory " + connectionFactoryName + " for Hermes session " + id);
			jmsException.setLinkedException(e);
			throw jmsException;
		}
		return user == null ? factory.createConnection() : factory.createConnection(user, password);
	}

	public Session createSession(Connection connection) throws JMSException {
		return connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
	}

	/** Reads a Hermes configuration into a naming context where each session is bound by its name. */
	public static Context openContext(String configPath) throws IOException, NamingException {
		File file = new File(configPath);
		if (file.isDirectory()) {
			file = new File(file, CONFIG_FILE);
		}
		Properties properties = new Properties();
		try (Reader reader = new FileReader(file)) {
			properties.load(reader);
		}
		Map<String, Properties> environments = new TreeMap<>();
		for (String key : properties.stringPropertyNames()) {
			int dot = key.indexOf('.');
			if (dot > 0) {
				Properties environment = environments.computeIfAbsent(key.substring(0, dot), name -> new Properties());
				environment.setProperty(key.substring(dot + 1), properties.getProperty(key));
			}
		}
		Map<String, Hermes> sessions = new TreeMap<>();
		environments.forEach((name, environment) -> {
			String factoryName = (String) environment.remove("connectionFactory");
			String destinations = (String) environment.remove("destinations");
			sessions.put(name, new Hermes(name, environment, factoryName == null ? "ConnectionFactory" : factoryName,
					destinations == null ? Collections.emptyList() : Arrays.asList(destinations.trim().split("\\s*,\\s*"))));
		});
		return new SessionContext(sessions);
	}

	private static class SessionContext extends InitialContext {
		private final Map<String, Hermes> sessions;

		SessionContext(Map<String, Hermes> sessions) throws NamingException {
			super(true);
			this.sessions = sessions;
		}

		/**
		 * Unlike InitialContext, which resolves names through its configured naming provider, this
		 * lookup finds only the exact session names read from the properties file; any other name,
		 * compound ones included, throws NameNotFoundException.
		 */
		@Override
		public Object lookup(String name) throws NamingException {
			Hermes hermes = sessions.get(name);
			if (hermes == null) {
				throw new NameNotFoundException("No Hermes session " + name);
			}
			return hermes;
		}

		/**
		 * The name argument is ignored, so every session is listed for any name, whereas
		 * InitialContext.list enumerates only the bindings of the named context.
		 */
		@Override
		public NamingEnumeration<NameClassPair> list(String name) {
			List<NameClassPair> pairs = new ArrayList<>();
			sessions.keySet().forEach(session -> pairs.add(new NameClassPair(session, Hermes.class.getName())));
			Iterator<NameClassPair> iterator = pairs.iterator();
			return new NamingEnumeration<NameClassPair>() {
				public NameClassPair next() {
					return iterator.next();
				}

				public boolean hasMore() {
					return iterator.hasNext();
				}

				public void close() {
				}

				public boolean hasMoreElements() {
					return iterator.hasNext();
				}

				public NameClassPair nextElement() {
					return iterator.next();
				}
			};
		}
	}
}
