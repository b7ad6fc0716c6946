/*
 * Serializable value that holds five service fields. Each field is paired with a static
 * FieldDescriptor giving its name, Thrift wire type and field id from 1 to 5. The constructor
 * fills every field and marks the three primitive ones as set.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

public final class ServiceDescriptor implements Serializable {
  public static final FieldDescriptor CB_ID_PREFIX_FIELD_DESC = new FieldDescriptor("cbIdPrefix", TType.STRING, (short) 1);
  public static final FieldDescriptor INTERNAL_TRANSPORT_FIELD_DESC = new FieldDescriptor("internalTransport", TType.STRING, (short) 2);
  public static final FieldDescriptor ACCESS_LEVEL_FIELD_DESC = new FieldDescriptor("accessLevel", TType.I32, (short) 3);
  public static final FieldDescriptor VERSION_FIELD_DESC = new FieldDescriptor("version", TType.I16, (short) 4);
  public static final FieldDescriptor SECURITY_FIELD_DESC = new FieldDescriptor("security", TType.I32, (short) 5);
  public String cbIdPrefix;
  public String internalTransport;
  public int accessLevel;
  public short version;
  public int security;
  /**
   * Holds one flag each for accessLevel, version and security, in that order; the string fields
   * need no flag because null marks them absent.
   */
  public boolean[] issetFlags = new boolean[3];

  public ServiceDescriptor(String cbIdPrefix, String internalTransport, int accessLevel, short version, int security) {
    this.cbIdPrefix = cbIdPrefix;
    this.internalTransport = internalTransport;
    this.accessLevel = accessLevel;
    this.issetFlags[0] = true;
    this.version = version;
    this.issetFlags[1] = true;
    this.security = security;
    this.issetFlags[2] = true;
  }
}
