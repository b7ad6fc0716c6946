/*
 * Tracks the devices and services that discovery explorers report and passes changes on to the
 * registrar. Explorers call deviceFound, deviceLost, serviceAdded and serviceLost. These update
 * the shared deviceStore under its monitor, then dispatch callbacks outside it, and only when the
 * store actually changed. startExplorers must run before checkDevices; it starts the verifier
 * threads, installs the local device and starts every explorer in ExplorerRegistry.
 * ServiceExchanger runs service exchanges per device uuid and uses exchangingUuids to allow only
 * one at a time for each uuid.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps discovered devices in the registrar's deviceStore, turns explorer found/lost events into
 * service added/lost dispatches, and starts explorers and the connectivity verifier.
 */
public class DeviceDiscoveryManager implements DiscoveryListener {
  /**
   * Supplies the device store, the service diff snapshots and the dispatch methods.
   */
  public final ServiceRegistrar registrar;
  /**
   * The same object as registrar.deviceStore; its monitor guards the stores map in every method
   * here.
   */
  public final DiscoveryStore deviceStore;
  /**
   * Built with this manager, so the verifier can call back into it.
   */
  public final ConnectivityVerifier connectivityVerifier;
  /**
   * Synchronized set of the uuids with an exchange in progress; when add returns false, another
   * ServiceExchanger already holds that uuid.
   */
  public final Set<String> exchangingUuids;

  /**
   * Neither final nor checked in the constructor; startExplorers throws NullPointerException if it
   * is null.
   */
  public DiscoveryState discoveryState;

  public DeviceDiscoveryManager(ServiceRegistrar registrar, LocalDeviceState localState) {
    this.registrar = registrar;
    this.deviceStore = registrar.deviceStore;
    this.connectivityVerifier = new ConnectivityVerifier(this);
    this.exchangingUuids = Collections.synchronizedSet(new HashSet<String>());
    this.discoveryState = new DiscoveryState(localState);
  }

  /**
   * Returns true when this call created the device's entry or entry.update reported a change; the
   * local device is rejected with false.
   */
  public boolean deviceFound(Explorer explorer, Device deviceFound) {
    if (PrefUtils.isLocalDevice(deviceFound)) {
      LogUtil.error("DiscoveryManager", "Local device re-discovered again! This should not happen", null);
      return false;
    }

    List<Device> discoveredList;
    // The store is copied under its lock so the CDS id search below runs without holding it;
    // entries that getDeviceFromEntry maps to null are left out.
    synchronized (deviceStore) {
      discoveredList = new ArrayList<>(deviceStore.stores.size());
      for (Map.Entry<String, DeviceEntry> storeEntry : deviceStore.stores.entrySet()) {
        Device storedDevice = deviceStore.getDeviceFromEntry(storeEntry, true);
        if (storedDevice != null) {
          discoveredList.add(storedDevice);
        }
      }
    }
    String cdsId = deviceFound.cdsId;
    boolean isWpCastDevice = false;

    // Look for an already known device with the same CDS id
    Device findWpCastDevice = null;
    // An empty or null CDS id skips the search; ids match ignoring case, and the first match wins.
    if (!CoroutineUtils.isEmpty(cdsId) && discoveredList.size() != 0) {
      for (Device candidate : discoveredList) {
        String candidateCdsId = candidate.cdsId;
        if (!CoroutineUtils.isEmpty(candidateCdsId) && cdsId.equalsIgnoreCase(candidateCdsId)) {
          LogUtil.debug("WPDeviceUtil", LogMessage.start("Found CdsId in list:")
              .append(PrefUtils.describe(candidate))
              .toString(), null);
          findWpCastDevice = candidate;
          break;
        }
      }
    }
    // Stays null unless a WHISPER_CAST duplicate is found, so nothing is transferred in any other
    // case.
    List transferServices = null;

    if (findWpCastDevice != null) {
      // Only a WHISPER_CAST duplicate is dropped; any other duplicate is logged and both devices
      // stay in the store.
      if (findWpCastDevice.type == DeviceType.WHISPER_CAST.value) {
        LogUtil.info("DiscoveryManager", "Found duplicate WhisperCast device - removing and transferring services", null);
        // Services are read before deviceLost runs on the duplicate, and are re-added only if the
        // store changes below.
        transferServices = deviceStore.getServices(findWpCastDevice.uuid);
        // deviceLost removes only this explorer's sighting of the duplicate, and dispatches
        // service lost for its services if that entry reports the removal.
        deviceLost(explorer, findWpCastDevice);
      } else {
        LogUtil.debug("DiscoveryManager", LogMessage.start("Found CDS Duplicate that is not a WhisperCastDisplay! New Device=")
            .append(PrefUtils.describe(deviceFound))
            .append(" duplicate=")
            .append(PrefUtils.describe(findWpCastDevice))
            .toString(), null);
      }
    }

    synchronized (deviceStore) {
      // Entries are keyed by uuid, so repeated sightings under the same uuid reuse one entry.
      String lKey = deviceFound.uuid;
      DeviceEntry entry = deviceStore.stores.get(lKey);
      boolean isNewEntry = false;
      if (entry == null) {
        entry = new DeviceEntry(deviceFound, null);
        deviceStore.stores.put(lKey, entry);
        isNewEntry = true;
      }
      // Non-short-circuit | so entry.update always runs, even for an entry created just above.
      isWpCastDevice = isNewEntry | entry.update(explorer, deviceFound);
    }

    LogUtil.info("DiscoveryManager", LogMessage.start("deviceFound(): uuid=")
        .append(PrefUtils.describe(deviceFound))
        .append(" explorer=")
        .append(explorer.getId())
        .append(" updated=")
        .append(isWpCastDevice)
        .toString(), null);

    // Services are re-announced only when the store changed, so repeated sightings of an unchanged
    // device send no callbacks.
    if (isWpCastDevice) {
      // Example: device A with cdsId "X1" arrives while WHISPER_CAST device B with cdsId "x1" is
      // stored. B's services are read and B is lost from this explorer. A gets a new entry, so the
      // result is true, and each of B's services goes through serviceAdded under A.
      if (transferServices != null) {
        Iterator<Service> iterator = transferServices.iterator();
        while (iterator.hasNext()) {
          Service service = iterator.next();
          LogUtil.debug("DiscoveryManager", LogMessage.start("service transferred: device=")
              .append(PrefUtils.describe(deviceFound))
              .append(", service=")
              .append(service.id)
              .toString(), null);
          serviceAdded(explorer, service, deviceFound);
        }
      }
    }

    return isWpCastDevice;
  }

  /**
   * Services are captured before the entry changes, so they can still be reported lost after the
   * explorer is removed; nothing is dispatched unless entry.remove returns true.
   */
  public void deviceLost(Explorer explorer, Device device) {
    List<Service> services = deviceStore.getServices(device.uuid);
    boolean isRemoved = false;

    synchronized (deviceStore) {
      String lKey = device.uuid;
      // An unknown uuid leaves isRemoved false, so nothing is dispatched for a device that was
      // never stored.
      if (deviceStore.stores.containsKey(lKey)) {
        DeviceEntry entry = deviceStore.stores.get(lKey);
        isRemoved = entry.remove(explorer);
      }
    }

    LogUtil.debug("DiscoveryManager", LogMessage.start("deviceLost(): uuid=")
        .append(PrefUtils.describe(device))
        .append(" explorer=")
        .append(explorer.getId())
        .append(" updated=")
        .append(isRemoved)
        .toString(), null);

    if (isRemoved) {
      // A null service list dispatches nothing, and only the removal takes effect.
      if (services != null) {
        Iterator<Service> iterator = services.iterator();
        while (iterator.hasNext()) {
          this.registrar.dispatchServiceLost(explorer, iterator.next(), device);
        }
      }
    }
  }

  /**
   * A null or empty id returns null without touching the registry.
   */
  public Explorer getExplorer(String explorerId) {
    if (CoroutineUtils.isEmpty(explorerId)) {
      return null;
    }
    // Looks the id up in ExplorerRegistry's map; an id that is not registered returns null.
    return ExplorerRegistry.getInstance().explorers.get(explorerId);
  }

  public Collection<Explorer> getExplorers() {
    // Reads the registry on every call, so explorers registered later are included in later loops.
    return ExplorerRegistry.getInstance().explorers.values();
  }

  /**
   * Pushes the current service diff to every explorer; if the local revision changed since the
   * last call, first restarts the "tcomm" explorer and installs the new local device.
   */
  public void reAnnounceDiscoveryRecords(boolean enableDiscoverable) {
    // The snapshot is taken once, before any restart, and the same diff goes to every explorer
    // below.
    ServiceDiff update = registrar.diffSource.snapshot();
    LogUtil.debug("DiscoveryManager", "reAnnounceDiscoveryRecords() update=" + update, null);
    DiscoveryState discoveryState = this.discoveryState;

    Device currentDevice = CoroutineUtils.getLocalDevice(false);
    String lastRevision = discoveryState.lastRevision;

    // lastRevision is overwritten before the comparison, so the next call compares against this
    // call's revision.
    discoveryState.lastRevision = currentDevice.revision;
    if (!PrefUtils.isSameId(lastRevision, discoveryState.lastRevision)) {
      // The local revision changed: restart the tcomm explorer
      for (Explorer explorer : getExplorers()) {
        // Only the first explorer with id tcomm is restarted; the other explorers just receive the
        // update below.
        if ("tcomm".equals(explorer.getId())) {
          explorer.restart();
          break;
        }
      }

      // Lock order is discoveryState.lock, then localState.lock; pending items are drained and
      // processed under both.
      synchronized (discoveryState.lock) {
        LocalDeviceState localState = discoveryState.localState;
        synchronized (localState.lock) {
          localState.localDevice = currentDevice;
        }
        // Pending items are drained under the lock, so items queued after this point wait for the
        // next revision change.
        List<DiscoveryState.PendingItem> pendingDiscovery = discoveryState.pendingDiscovery.drain();

        if (!pendingDiscovery.isEmpty()) {
          discoveryState.localState.processPending(pendingDiscovery);
        }
      }
    }

    for (Explorer explorer : getExplorers()) {
      // A failing explorer is logged and does not stop the update of the others.
      try {
        // enableDiscoverable is passed through unchanged to each explorer.
        explorer.update(update, enableDiscoverable);
      } catch (Exception e) {
        LogUtil.error("DiscoveryManager", "Explorer " + (explorer != null ? explorer.getId() : "null")
            + " failed adding discovery record for " + update.addedServices, e);
      }
    }
  }

  /**
   * The service is always stored; the added callback goes out only when the service is accessible
   * from the device's address.
   */
  public void serviceAdded(Explorer explorer, Service service, Device device) {
    deviceStore.addService(service, device);

    if (PrefUtils.isAccessible(service, PrefUtils.getDeviceAddress(device))) {
      String explorerId = explorer.getId();
      // The added callback is queued through the registrar under ServiceAddedCallback, and the
      // task records the explorer id.
      registrar.dispatch(ServiceAddedCallback.class, new ServiceAddedTask(this.registrar, device, service, explorerId));
    } else {
      LogUtil.debug("RegistrarService", "Service :" + service + ": from device :" + PrefUtils.describe(device)
          + " to be accessed from this device. Skipping serviceAdded callback", null);
    }
  }

  public void serviceLost(Explorer explorer, Service service, Device device) {
    LogUtil.debug("DiscoveryManager", LogMessage.start("serviceLost: device=")
        .append(device.uuid)
        .append(", service=")
        .append(service.id)
        .append(", explorer=")
        .append(explorer.getId())
        .toString(), null);
    // Dispatches only when removeService returns true, so a repeated lost report for the same
    // service sends nothing.
    if (deviceStore.removeService(device.uuid, service.id)) {
      this.registrar.dispatchServiceLost(explorer, service, device);
    }
  }

  /**
   * Starts the verifier threads once, guarded by the started flag, then installs a fresh local
   * device and starts every registered explorer.
   */
  public void startExplorers() {
    LogUtil.debug("DiscoveryManager", "starting explorers", null);
    ConnectivityVerifier connectivityVerifier = this.connectivityVerifier;

    if (connectivityVerifier.started) {
      LogUtil.warning("ConnectivityVerifier", "Already started, don't start again", null);
    } else {
      VerifierScheduler verifierScheduler = connectivityVerifier.scheduler;

      // Each thread is created under its owner's monitor, the same monitor checkDevices takes, so
      // the new latch and thread are installed together.
      synchronized (verifierScheduler) {
        // The latch is reset before the thread is built so the new thread gets a latch counted
        // from 1.
        verifierScheduler.latch.reset(1);
        verifierScheduler.thread = new VerifierThread(verifierScheduler, verifierScheduler.queue, verifierScheduler.latch);
        verifierScheduler.thread.start();
      }

      DeviceValidator deviceValidator = connectivityVerifier.validator;

      synchronized (deviceValidator) {
        // Same pattern with a count of 6 for the validator thread.
        deviceValidator.latch.reset(6);
        deviceValidator.thread = new ValidatorThread(deviceValidator, deviceValidator.queue, deviceValidator.latch, deviceValidator.pending);
        deviceValidator.thread.start();
      }
      // Set only after both threads start; a second call logs, skips the thread start and still
      // restarts the explorers.
      connectivityVerifier.started = true;
    }

    DiscoveryState discoveryState = this.discoveryState;

    // throw null raises a NullPointerException.
    if (discoveryState == null) {
      throw null;
    }
    // getLocalDevice(false) leaves the address out, so the stored local device has a null address.
    Device newLocalDevice = CoroutineUtils.getLocalDevice(false);
    LocalDeviceState localState = discoveryState.localState;

    synchronized (localState.lock) {
      localState.localDevice = newLocalDevice;
    }
    // Recording the revision here means the next reAnnounceDiscoveryRecords restarts tcomm only if
    // the revision changes after this start.
    discoveryState.lastRevision = newLocalDevice.revision;
    synchronized (discoveryState.lock) {
      // minRetryMap is cleared under discoveryState.lock, the same lock that
      // reAnnounceDiscoveryRecords takes.
      discoveryState.minRetryMap.clear();
    }

    List explorersRemoved = new ArrayList();
    ServiceDiff update = this.registrar.diffSource.snapshot();
    LogUtil.debug("DiscoveryManager", "update=" + update, null);

    for (Explorer explorer : getExplorers()) {
      // Each explorer receives this manager as its listener, along with the registrar and the same
      // diff snapshot.
      explorer.start(this, this.registrar, update);
    }

    ExplorerRegistry registry = ExplorerRegistry.getInstance();
    Iterator iterator = explorersRemoved.iterator();

    while (iterator.hasNext()) {
      Explorer explorerRemoved = (Explorer) iterator.next();
      String explorerId = explorerRemoved.getId();
      Explorer remove = registry.explorers.remove(explorerId);
      remove.shutdown(false);
    }
  }

  /**
   * A null list means every registered explorer. Unknown ids and explorers whose search throws are
   * collected, and one IllegalStateException lists them after all were tried.
   */
  public void startSearch(List list, boolean start) {
    // Example: with ids a and b, where a is not registered and b's search throws, the failed set
    // holds a and b's own id, and one IllegalStateException reads "Start search failed on
    // explorers, explorers ids=" followed by that set.
    List<String> explorerIds = orDefaultExplorerIds(list);
    Set<String> failedIds = new HashSet<String>();
    for (String explorerId : explorerIds) {
      Explorer explorer = getExplorer(explorerId);
      if (explorer != null) {
        try {
          // start is passed straight to each explorer's search.
          explorer.search(start);
          continue;
        } catch (Throwable e) {
          LogUtil.debug("DiscoveryManager", LogMessage.start("Fail to search on explorer, explorer id=").append(explorer.getId()).toString(), null);
          // The failure is recorded under the explorer's own id.
          explorerId = explorer.getId();
        }
      }
      failedIds.add(explorerId);
    }
    throwIfFailed(failedIds, "Start search");
  }

  /**
   * Same contract as startSearch: unknown or throwing explorers are collected, then reported in
   * one exception.
   */
  public void stopSearch(List<String> list) {
    List<String> explorerIds = orDefaultExplorerIds(list);
    Set<String> failedIds = new HashSet<String>();
    for (String explorerId : explorerIds) {
      Explorer explorer = getExplorer(explorerId);
      if (explorer != null) {
        try {
          explorer.stopSearch();
          continue;
        } catch (Throwable e) {
          LogUtil.debug("DiscoveryManager", "Failed to mark discoverable for explorer, explore id=" + explorerId, e);
        }
      }
      // Here a failure is recorded under the requested id, where startSearch records the
      // explorer's own id.
      failedIds.add(explorerId);
    }
    throwIfFailed(failedIds, "Stop search");
  }

  /**
   * Requires startExplorers first; a null or empty list only logs. Otherwise replaces the
   * verification set, drops completed retry states and clears the scheduled work.
   */
  public void checkDevices(List<Device> deviceList) {
    ConnectivityVerifier connectivityVerifier = this.connectivityVerifier;

    if (!connectivityVerifier.started) {
      throw new IllegalStateException("Can't check devices before validator is started");
    } else if (deviceList == null || deviceList.isEmpty()) {
      LogUtil.info("ConnectivityVerifier", "No devices to verifiy, return", null);
    } else {
      DeviceValidator deviceValidator = connectivityVerifier.validator;
      synchronized (deviceValidator) {
        // toKeys turns the devices into DeviceChannelKey values; the old set is cleared first, so
        // devices missing from this list are no longer verified.
        Set<DeviceChannelKey> keys = deviceValidator.toKeys(deviceList);
        deviceValidator.devicesToVerify.clear();
        deviceValidator.devicesToVerify.addAll(keys);
      }
      DeviceValidator deviceValidator2 = connectivityVerifier.validator;
      synchronized (deviceValidator2) {
        // Retry states that are not yet complete are kept, even for devices dropped from the set
        // above.
        Iterator<Map.Entry<DeviceChannelKey, PendingVerification>> iterator = deviceValidator2.retryStates.entrySet().iterator();
        while (iterator.hasNext()) {
          if (iterator.next().getValue().isComplete()) {
            iterator.remove();
          }
        }
      }
      VerifierScheduler verifierScheduler = connectivityVerifier.scheduler;
      synchronized (verifierScheduler) {
        // Each of the three steps takes its own lock in turn, so another thread can see the new
        // set before the schedule is cleared.
        verifierScheduler.scheduled.clear();
      }
    }
  }

  /**
   * Unlike the search methods, failures are returned, not thrown; explorerIds must not be null.
   */
  public final Set<String> setDiscoverable(List<String> explorerIds, boolean discoverable) {
    Set explorerFailedIds = new HashSet<String>();
    Iterator iterator = explorerIds.iterator();

    while (iterator.hasNext()) {
      String explorerId = (String) iterator.next();
      Explorer explorer = getExplorer(explorerId);
      if (explorer != null) {
        try {
          if (discoverable) {
            // An id that is not registered, or an explorer that throws, ends up in the returned
            // set; successful ids are skipped by continue.
            explorer.enableDiscoverable();
          } else {
            explorer.disableDiscoverable();
          }
          continue;
        } catch (Throwable e) {
          LogUtil.debug("DiscoveryManager", "Failed to mark discoverable for explorer, explore id=" + explorerId, e);
        }
      }
      explorerFailedIds.add(explorerId);
    }
    return explorerFailedIds;
  }

  public List<String> getExplorerIds() {
    Collection explorers = getExplorers();
    // Builds a new list in the registry's iteration order, so changing the list does not touch the
    // registry.
    List explorerIds = new ArrayList(explorers.size());
    Iterator iterator = explorers.iterator();
    while (iterator.hasNext()) {
      Explorer explorer = (Explorer) iterator.next();
      explorerIds.add(explorer.getId());
    }
    return explorerIds;
  }

  /**
   * Only null falls back to all explorers; an empty list is used as is, so nothing is tried and
   * nothing fails.
   */
  public final List<String> orDefaultExplorerIds(List<String> inputList) {
    return inputList == null ? getExplorerIds() : inputList;
  }

  /**
   * Matches on getType, not getId; type must not be null. Capacity is doubled so the set never
   * resizes at the default 0.75 load factor.
   */
  public Set<Explorer> getExplorersByType(String type) {
    Collection explorers = getExplorers();
    Set<Explorer> filteredSet = new HashSet<Explorer>(explorers.size() * 2);
    Iterator iterator = explorers.iterator();

    while (iterator.hasNext()) {
      Explorer explorer = (Explorer) iterator.next();
      if (type.equals(explorer.getType())) {
        filteredSet.add(explorer);
      }
    }
    return filteredSet;
  }

  public final void throwIfFailed(Set<String> failSet, String operation) {
    // An empty set means success and returns without throwing.
    if (!failSet.isEmpty()) {
      throw new IllegalStateException(operation + " failed on explorers, explorers ids=" + failSet);
    }
  }

  /**
   * Runs one service exchange for a device, allowing only one exchange per uuid at a time.
   */
  public class ServiceExchanger implements Runnable {
    public final Explorer explorer;
    public final Device device;
    public final String sessionKey;
    public final String explorerId;

    public ServiceExchanger(Device device, Explorer explorer, String sessionKey, String explorerId) {
      this.explorer = explorer;
      this.device = device;
      this.sessionKey = sessionKey;
      this.explorerId = explorerId;
    }

    @Override
    public void run() {
      // add is atomic on the synchronized set, so when two runs start for one uuid, only the first
      // goes ahead.
      boolean shouldExchange = DeviceDiscoveryManager.this.exchangingUuids.add(this.device.uuid);
      ExchangingExplorer exchangeExplorer = null;
      ServiceExchangeResult result;

      // Returns before the try so a skipped run never removes the uuid claimed by the run in
      // progress.
      if (!shouldExchange) {
        LogUtil.info("DiscoveryManager", LogMessage.start("Services already being exchanged for :").append(this.device.uuid).toString(), null);
        return;
      }

      try {
        // exchangeServices receives the store, this manager and the explorer, with false as its
        // last argument.
        result = PrefUtils.exchangeServices(this.device, this.sessionKey, DeviceDiscoveryManager.this.deviceStore, DeviceDiscoveryManager.this, this.explorer, false);
        if (result == null) {
          // When exchangeServices gives no result, fallbackExchange is tried; if both return null
          // nothing is applied.
          result = PrefUtils.fallbackExchange(this.device, DeviceDiscoveryManager.this, this.explorerId, this.explorer, DeviceDiscoveryManager.this.deviceStore);
        }
        if (result != null) {
          DiscoveryState discoveryState = DeviceDiscoveryManager.this.discoveryState;
          for (Explorer candidate : DeviceDiscoveryManager.this.getExplorers()) {
            // Explorers are matched by type against explorerId; with no match, applyExchangeResult
            // receives a null explorer.
            if (candidate instanceof ExchangingExplorer && candidate.getType().equals(this.explorerId)) {
              exchangeExplorer = (ExchangingExplorer) candidate;
              break;
            }
          }
          // An exception from either exchange call skips applyExchangeResult and leaves run, but
          // the uuid is still released below.
          discoveryState.applyExchangeResult(exchangeExplorer, result);
          return;
        }
      } finally {
        // Runs after success, after a null result and after an exception, so a later run can
        // exchange for this uuid again.
        DeviceDiscoveryManager.this.exchangingUuids.remove(this.device.uuid);
      }
    }
  }
}
