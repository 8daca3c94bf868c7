package com.dortavan.common.util;

import com.lornelio.ruelala.core.util.LogSafe;
import com.lornelio.ruelala.core.util.ThreadingUtilities;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This is used to run a fix rate timer and indicate the timing using PropertyChangeListener.
 * This is a small wrapper around the Timer and TimerTask. The only real change is that the
 * events are run on the UI thread. The class also provides start and stop support.
 */
public class PropertyTimer {

  private final transient PropertyChangeSupport propertyChangeSupport;
  private Timer                                 timer;
  private TimerTask                             task;

  public PropertyTimer() {
    propertyChangeSupport = new PropertyChangeSupport(this);
  }

  /* Will start the timer; duplicate starts are ignored.
   * The time is stated in milliseconds. The delay is the wait before the first trigger. The period is the
   * time between each trigger.
   * The property name is the the property name we trigger via the property change listener.
   */
  public synchronized void start(long delay, long period, final String propertyName, PropertyChangeListener propertyChangeListener) {
    // While a timer is running, start does nothing, so a new delay, period, name or listener is
    // ignored until stop is called.
    if (null == timer) {
      this.timer = new Timer();
      // The old value false and the new value true always differ, so PropertyChangeSupport never
      // drops a tick as unchanged.
      task = new TimerTask() {
        @Override
        public void run() {
          // Since the fire style events will trigger UI events we have to run this on the UI thread
          ThreadingUtilities.runOnUIThread(()-> propertyChangeSupport.firePropertyChange(propertyName,false,true));
        }
      };
      propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
      // Fixed rate: with a delay of 1000 and a period of 500, ticks come at about 1000, 1500 and
      // 2000 ms, and late runs catch up.
      timer.scheduleAtFixedRate(task,delay,period);
    }
  }

  /**
   * Stop the timer
   */
  public synchronized void stop() {
    // The listeners are removed from a copied array, and this removes every listener, not only the
    // one passed to start.
    for (PropertyChangeListener propertyChangeListener : Arrays.asList(propertyChangeSupport.getPropertyChangeListeners())) {
      propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
    }
    if (null != task) {
      task.cancel();
      task = null;
    }
    if (null != timer) {
      timer.cancel();
      timer.purge();
      // A cancelled Timer cannot schedule again, so clearing it lets the next start build a fresh
      // one.
      timer = null;
    }
  }

  @Override
  public void finalize() throws Throwable {
    super.finalize();
    LogSafe.d("PropertyTime", "finalize");
  }
}
