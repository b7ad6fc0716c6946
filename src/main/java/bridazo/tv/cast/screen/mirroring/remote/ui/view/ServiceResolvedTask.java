/*
 * Forwards an mDNS service-resolved event to a listener only when it brings new data. Under the
 * status lock it builds a name.type key and compares the event's info with the copy cached under
 * that key. On a difference it stores a clone and calls serviceResolved. Events without resolved
 * data are logged as warnings with their text bytes escaped.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.logging.Logger;

public class ServiceResolvedTask implements Runnable {
    public final MdnsHost owner;
    public final ListenerStatus.ServiceStatus status;
    public final ServiceEvent event;

    @Override
    public void run() {
        synchronized(status) {
            ServiceInfo info = ((ServiceEventImpl) event).info;
            // A null info, or one without data, takes the warning branch below and leaves the
            // cache untouched.
            if (info != null && info.hasData()) {
                // Example: name "Living Room" and type "_airplay._tcp.local." give the key "Living
                // Room._airplay._tcp.local.".
                String key = ((ServiceEventImpl)event).name + "." + ((ServiceEventImpl)event).type;
                ServiceInfo cached = status.resolvedServices.get(key);
                // A service counts as already resolved when its addresses and text match the cached copy
                boolean alreadyResolved;
                // Counted as unchanged only if equals holds, both address lists hold the same
                // elements, and the text bytes match one for one; any failed check treats the
                // event as new.
                if(cached != null && info.equals(cached) && ListenerStatus.ServiceStatus.sameElements(info.getInet4Addresses(), cached.getInet4Addresses()) && ListenerStatus.ServiceStatus.sameElements(info.getInet6Addresses(), cached.getInet6Addresses())) {
                    byte [] text = info.getTextBytes();
                    byte [] cachedText = cached.getTextBytes();
                    if(text.length != cachedText.length)
                        alreadyResolved = false;
                    else {
                        alreadyResolved = true;
                        for(int i = 0; i < text.length; ++i) {
                            if(text[i] != cachedText[i]) {
                                alreadyResolved = false;
                                break;
                            }
                        }
                    }
                } else
                    alreadyResolved = false;
                if(!alreadyResolved) {
                    // The listener fires only if putIfAbsent found no entry or replace found the
                    // cached entry still in place. A value changed by another writer in between
                    // produces no callback.
                    if(cached == null) {
                        if(status.resolvedServices.putIfAbsent(key, ((ServiceInfoImpl) info).clone()) == null)
                            status.listener.serviceResolved(event);
                    } else if(status.resolvedServices.replace(key, cached, ((ServiceInfoImpl) info).clone()))
                        status.listener.serviceResolved(event);
                } else
                    ListenerStatus.ServiceStatus.logger.finer("Service Resolved called for a service already resolved: " + key);
            } else {
                Logger logger = ListenerStatus.ServiceStatus.logger;
                StringBuilder message = new StringBuilder().append("Service Resolved called for an unresolved event: ");
                ServiceInfoImpl badInfo = (ServiceInfoImpl) info;
                // Printable bytes are kept, others are written as octal escapes
                StringBuffer textBuffer = new StringBuffer();
                // A null info gives length 0, so the warning ends right after the colon.
                int textLength = badInfo != null ? badInfo.getTextBytes().length : 0;
                for(int i=0; i<textLength; i++) {
                    // Output stops after 200 bytes and ends with "..." to bound the log line.
                    if(i >= 200) {
                        textBuffer.append("...");
                        break;
                    }
                    // Masking turns the signed byte into 0..255. Byte -1 becomes 255 and is
                    // written as \0377, byte 10 as \012, while 65 stays 'A'.
                    int ch = 255 & badInfo.getTextBytes()[i];
                    if(ch >= 32 && ch <= 127)
                        textBuffer.append((char) ch);
                    else {
                        textBuffer.append("\\0");
                        textBuffer.append(Integer.toString(ch, 8));
                    }
                }
                logger.warning(message.append(textBuffer.toString()).toString());
            }
        }

    }

    public ServiceResolvedTask(MdnsHost owner, ListenerStatus.ServiceStatus status, ServiceEvent event) {
        this.owner = owner;
        this.status = status;
        this.event = event;
    }
}
