package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

public final class ExplorerIdsFieldHolder implements Serializable {
  /**
   * Describes the field explorerIds with type code 15 and id 1.
   */
  public static final FieldDescriptor EXPLORER_IDS_FIELD = new FieldDescriptor("explorerIds", (byte) 15, (short) 1);
}
