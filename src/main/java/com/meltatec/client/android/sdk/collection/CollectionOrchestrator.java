/*
 * Drives the registered collectors and the data harvester through configuration, session start,
 * pause, resume and stop. Each pass reads the current collectors from CollectorRepository and asks
 * CollectorService whether each one is enabled. Only ContinuousCollector instances are started or
 * stopped; other collectors are only configured or marked pending. applyConfigurations removes
 * disabled collectors from the control board and the repository, so later passes never see them.
 * pause is the same as stop, and resume and startNewSessionCollection restart the harvester, while
 * startImmediateCollection does not.
 */
package com.meltatec.client.android.sdk.collection;

import com.meltatec.client.android.sdk.collection.collectors.Collector;
import com.meltatec.client.android.sdk.collection.collectors.ContinuousCollector;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionOrchestrator
{
  public final CollectionControlBoard collectionControlBoard;
  public final CollectorRepository collectorRepository;
  public final CollectorService collectorService;
  public final ConfigurationRepository configurationRepository;
  public final DataHarvester dataHarvester;
  
  public CollectionOrchestrator(CollectorService collectorService, CollectorRepository collectorRepository, CollectionControlBoard collectionControlBoard, DataHarvester dataHarvester, ConfigurationRepository configurationRepository)
  {
    Intrinsics.checkNotNullParameter(collectorService, "collectorService");
    Intrinsics.checkNotNullParameter(collectorRepository, "collectorRepository");
    Intrinsics.checkNotNullParameter(collectionControlBoard, "collectionControlBoard");
    Intrinsics.checkNotNullParameter(dataHarvester, "dataHarvester");
    Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
    this.collectorService = collectorService;
    this.collectorRepository = collectorRepository;
    this.collectionControlBoard = collectionControlBoard;
    this.dataHarvester = dataHarvester;
    this.configurationRepository = configurationRepository;
  }
  
  /**
   * Enabled collectors receive the current configuration. A disabled collector is stopped if it is
   * continuous, and then it is unregistered and removed.
   */
  public final void applyConfigurations()
  {
    Iterable collectors = (Iterable)collectorRepository.getAll();
    // Disabled collectors are collected first and removed after the iteration
    Collection disabledCollectors = (Collection)new ArrayList();
    Iterator iterator = collectors.iterator();
    while (iterator.hasNext())
    {
      Collector collector = (Collector)iterator.next();
      if (collectorService.isCollectorEnabled(collector))
      {
        collector.configure(configurationRepository);
      }
      else
      {
        // The collector is stopped before removal because stop() only reaches collectors still in
        // the repository, so a removed collector that is still running could never be stopped.
        if ((collector instanceof ContinuousCollector)) {
          collectorService.stopCollector((ContinuousCollector)collector);
        }
        disabledCollectors.add(collector);
      }
    }
    iterator = disabledCollectors.iterator();
    while (iterator.hasNext())
    {
      Collector collector = (Collector)iterator.next();
      // The collector is dropped from the control board by its ID and from the repository, so no
      // later pass can start it or mark it pending.
      collectionControlBoard.unregister(collector.getCollectorID());
      collectorRepository.remove(collector);
    }
  }
  
  public final void pause()
  {
    stop();
  }
  
  /**
   * Restarts every enabled continuous collector regardless of its mode, then the harvester. Unlike
   * startNewSessionCollection, nothing is marked pending.
   */
  public final void resume()
  {
    Iterator iterator = ((Iterable)collectorRepository.getAll()).iterator();
    while (iterator.hasNext())
    {
      Collector collector = (Collector)iterator.next();
      if (((collector instanceof ContinuousCollector)) && (collectorService.isCollectorEnabled(collector))) {
        collectorService.startCollector((ContinuousCollector)collector);
      }
    }
    dataHarvester.start();
  }
  
  /**
   * Only enabled continuous collectors in Continuous mode start here. OncePerSession and
   * ContinuousPerSession collectors start in startNewSessionCollection instead.
   */
  public final void startImmediateCollection()
  {
    Iterator iterator = ((Iterable)collectorRepository.getAll()).iterator();
    while (iterator.hasNext())
    {
      Collector collector = (Collector)iterator.next();
      if (((collector instanceof ContinuousCollector)) && (collectorService.isCollectorEnabled(collector)) && (collector.getCollectorID().getCollectionMode() == CollectionMode.Continuous)) {
        collectorService.startCollector((ContinuousCollector)collector);
      }
    }
  }
  
  /**
   * Starts enabled continuous collectors of every mode. It marks every enabled collector,
   * continuous or not, pending on the control board, then starts the harvester.
   */
  public final void startNewSessionCollection()
  {
    Iterator iterator = ((Iterable)collectorRepository.getAll()).iterator();
    while (iterator.hasNext())
    {
      Collector collector = (Collector)iterator.next();
      if (collectorService.isCollectorEnabled(collector))
      {
        if ((collector instanceof ContinuousCollector)) {
          collectorService.startCollector((ContinuousCollector)collector);
        }
        collectionControlBoard.markPending(collector.getCollectorID());
      }
    }
    dataHarvester.start();
  }
  
  /**
   * Stops every continuous collector, enabled or not, and then the harvester.
   */
  public final void stop()
  {
    Iterator iterator = ((Iterable)collectorRepository.getAll()).iterator();
    while (iterator.hasNext())
    {
      Collector collector = (Collector)iterator.next();
      if ((collector instanceof ContinuousCollector)) {
        collectorService.stopCollector((ContinuousCollector)collector);
      }
    }
    dataHarvester.stop();
  }
}
