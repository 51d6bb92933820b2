package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.JwtSignAlgorithmConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * JWT signing algorithm in the http://eviware.com/soapui/config namespace.
 *
 * This is an atomic string enumeration type.
 */
public class JwtSignAlgorithmConfigImpl extends JavaStringEnumerationHolderEx implements JwtSignAlgorithmConfig {
  private static final long serialVersionUID = 1L;

  public JwtSignAlgorithmConfigImpl(SchemaType sType) {
    super(sType, false);
  }

  protected JwtSignAlgorithmConfigImpl(SchemaType sType, boolean b) {
    super(sType, b);
  }
}
