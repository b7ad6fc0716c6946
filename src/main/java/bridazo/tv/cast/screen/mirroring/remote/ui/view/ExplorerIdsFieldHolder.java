/*
 * Holds the Thrift field descriptor "explorerIds", a LIST field with id 1.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

public final class ExplorerIdsFieldHolder implements Serializable {
  public static final FieldDescriptor EXPLORER_IDS_FIELD = new FieldDescriptor("explorerIds", TType.LIST, (short) 1);
}
