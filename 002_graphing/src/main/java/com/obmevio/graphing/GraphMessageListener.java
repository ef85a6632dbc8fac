package com.obmevio.graphing;

/**
 * An object that implements this interface and is registered
 * by addGraphMessageListener(GraphMessageListener g) will be triggered
 * by the graph by handleGraphMessage(GraphMessage m) when it has decided
 * to send messages.
 */
public interface GraphMessageListener {
  /**
   * Called by the graph for each message it chooses to pass on; which values in m are set depends
   * on m.getType().
   */
  public void handleGraphMessage(GraphMessage m);
}
