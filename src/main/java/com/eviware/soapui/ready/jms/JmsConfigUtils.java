package com.eviware.soapui.ready.jms;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.util.Destination;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.util.HermesUtils;
import com.welvitro.ready.core.Logging;

import hermes.Hermes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JmsConfigUtils {
    private static final Logger log = LoggerFactory.getLogger(JmsConfigUtils.class);

    private JmsConfigUtils() {
    }

    public static Context getHermesContext(WsdlProject project, String configPath) throws NamingException, IOException {
        // The Hermes cache is flushed before every context lookup.
        HermesUtils.flushHermesCache();
        return HermesUtils.hermesContext(project, configPath);
    }

    public static String[] getSessionOptions(WsdlProject project, String configPath) {
        // A missing config file yields an empty array without touching Hermes. Any failure
        // afterwards is logged and also gives an empty array.
        if( !new File(configPath).exists() ) {
            return new String[0];
        }

        try {
            Context ctx = getHermesContext(project, configPath);
            return HermesUtils.getSessionOptions(ctx);
        } catch (Exception e) {
            Logging.logError(e);
            log.warn("no HermesJMS context!");
            return new String[0];
        }
    }

    public static String createTargetJmsString(String sessionName, String targetDestination) {
        StringBuilder sb = new StringBuilder("jms://");
        sb.append(sessionName);
        if (!"-".equals(targetDestination)) {
            sb.append("::" + targetDestination);
        }
        sb.append("::" + "-");

        return sb.toString();
    }

    public static List<Destination> getDestinations(WsdlProject project, String targetJNDI) {
        try {
            return getDestinations(HermesUtils.getHermes(project, targetJNDI));
        } catch (NamingException e) {
            // A naming failure shows the Hermes configuration error and falls through to an
            // immutable empty list.
            HermesUtils.showHermesConfigurationError();
        }
        return Collections.emptyList();
    }

    public static List<Destination> getDestinations(Hermes hermes) {
        List<Destination> result = new ArrayList<>();
        HermesUtils.extractDestinations(hermes, result);
        return result;
    }

    public static String createSourceJmsString(String sessionName, String sourceDestination) {
        StringBuilder sb = new StringBuilder("jms://");
        sb.append(sessionName + "::" + "-");
        if (!"-".equals(sourceDestination)) {
            sb.append("::" + sourceDestination);
        }

        return sb.toString();
    }
}
