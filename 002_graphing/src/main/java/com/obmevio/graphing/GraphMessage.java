package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.event.MouseEvent;

/**
 * Used by classes to send messages to the graph, which handles these (passing them on as it sees fit) in its
 * handleGraphMessage(GraphMessage m) method. Perhaps some types of messages should be handled by the graph, and some
 * just passed on to the GraphNG that called either setXLimits() or setYLimits(). Currently both of these are done, so
 * that the GraphNG is made private, so limits can only be set through the methods of Graph, which do appropriate
 * things, particularly setting the copies of limits stored in the GraphNG and Graph objects.
 */
public class GraphMessage {

  /**
   * Type codes run from 750 to 760 and must stay distinct, since getTypeString switches on them
   * and duplicate case labels do not compile. The SET_FLOAT_ codes are the only exception: they
   * share the values of the limit codes (751/752 start/end of a vertical axis, 753/754 start/end
   * of a horizontal one), so getTypeString has no case of their own for them.
   */
  public static final int UNDEFINED = 750;

  /**
   * Indicates that the top limit of the panel has changed.
   */
  public static final int TOP_VALUE_CHANGED = 751;

  /**
   * Indicates that the bottom limit of the panel has changed.
   */
  public static final int BOTTOM_VALUE_CHANGED = 752;

  /**
   * Indicates that the left limit of the panel has changed.
   */
  public static final int LEFT_VALUE_CHANGED = 753;

  /**
   * Indicates that the right limit of the panel has changed.
   */
  public static final int RIGHT_VALUE_CHANGED = 754;

  /**
   * A vertical axis's start (the same code as TOP_VALUE_CHANGED).
   */
  public static final int SET_FLOAT_START = TOP_VALUE_CHANGED;

  /**
   * A vertical axis's end (the same code as BOTTOM_VALUE_CHANGED).
   */
  public static final int SET_FLOAT_END = BOTTOM_VALUE_CHANGED;

  /**
   * A horizontal axis's start (the same code as LEFT_VALUE_CHANGED).
   */
  public static final int SET_FLOAT_START_TOP = LEFT_VALUE_CHANGED;

  /**
   * A horizontal axis's end (the same code as RIGHT_VALUE_CHANGED).
   */
  public static final int SET_FLOAT_END_TOP = RIGHT_VALUE_CHANGED;

  /**
   * Indicates that an Axis far on a plotting area has received a mouse click and calculated the data value to pass in
   * the GraphMessage.
   */
  public static final int PICK_MADE = 755;

  /**
   * Indicates that the top or left margin of the plotting area should be changed (x or y indicates which) to the data
   * value passed in the GraphMessage. Most likely constructed in response to a mouse click by the Axis object.
   */
  public static final int LEFT_OR_TOP_MARGIN_CHANGED = 756;

  /**
   * Indicates that the right or bottom margin of the plotting area should be changed (x or y indicates which) to the
   * data value passed in the GraphMessage. Most likely constructed in response to a mouse click by the Axis object.
   */
  public static final int RIGHT_OR_BOTTOM_MARGIN_CHANGED = 757;

  /**
   * Indicates that one of the limits of the panel has changed.
   */
  public static final int VALUE_CHANGED = 758;

  /**
   * Most probably a mouse was pressed in a graph.
   */
  public static final int MOUSE_PRESSED = 759;

  /**
   * Most probably a mouse was released in a graph.
   */
  public static final int MOUSE_RELEASED = 760;

  /**
   * Every constructor overwrites this from its argument, so a message carries UNDEFINED only when
   * a sender passes it.
   */
  private int type = UNDEFINED;

  private Object source;
  private Object data;

  /**
   * Values that may be passed, depending on type.
   */
  private double dValue;
  /**
   * Which of these values means anything depends on type. The long-based constructors set dValue
   * to NaN and iValue to -1 to mark them as not supplied.
   */
  private int iValue;
  private long lValue;
  private String message;
  private MouseEvent mouseEvent;

  /**
   * Constructor. The GraphPanelNG that composes the whole panel will probably pass it to itself, so that the sender is
   * not necessarily the GraphPanelNG that receives it.
   */
  public GraphMessage(Object source, int type, double dValue, int iValue, long lValue, String message, Object data,
    MouseEvent mouseEvent) {
    // Only this constructor stores a MouseEvent; every other constructor leaves it null.
    this.source = source;
    this.type = type;
    this.dValue = dValue;
    this.iValue = iValue;
    this.lValue = lValue;
    this.message = message;
    this.data = data;
    this.mouseEvent = mouseEvent;
  }

  /**
   * Constructor. The GraphPanelNG that composes the whole panel will probably pass it to itself, so that the sender is
   * not necessarily the GraphPanelNG that receives it.
   */
  public GraphMessage(Object source, int type, double dValue, int iValue, long lValue, String message, Object data) {
    this(source, type, dValue, iValue, lValue, message, data, null);
  }

  /**
   * Constructor. The GraphPanelNG that composes the whole panel will probably pass it to itself, so that the sender is
   * not necessarily the GraphPanelNG that receives it.
   */
  public GraphMessage(Object source, int type, long lValue, String message, Object data) {
    // This form sets dValue to NaN and iValue to -1 as "not supplied" markers; mouseEvent stays
    // null.
    this.source = source;
    this.type = type;
    this.dValue = Double.NaN;
    this.iValue = -1;
    this.lValue = lValue;
    this.message = message;
    this.data = data;
  }

  /**
   * Constructor. The GraphPanelNG that composes the whole panel will probably pass it to itself, so that the sender is
   * not necessarily the GraphPanelNG that receives it.
   */
  public GraphMessage(Object source, int type, long lValue,
    String message) {
    this.source = source;
    this.type = type;
    this.dValue = Double.NaN;
    this.iValue = -1;
    this.lValue = lValue;
    this.message = message;
    this.data = null;
  }

  /**
   * Constructor. The GraphPanelNG that composes the whole panel will probably pass it to itself, so that the sender is
   * not necessarily the GraphPanelNG that receives it.
   */
  public GraphMessage(Object source, int type, double dValue, int iValue, String message, Object data) {
    // lValue is left at 0 and mouseEvent at null here, so a receiver cannot tell an unsupplied
    // long from a real zero.
    this.source = source;
    this.type = type;
    this.dValue = dValue;
    this.iValue = iValue;
    this.message = message;
    this.data = data;
  }

  /**
   * Constructor. The GraphPanelNG that composes the whole panel will probably pass it to itself, so that the sender is
   * not necessarily the GraphPanelNG that receives it.
   */
  public GraphMessage(Object source, int type, double dValue, int iValue, String message) {
    this(source, type, dValue, iValue, message, null);
  }

  /**
   * Returns multi-line string describing the object.
   *
   * @return multi-line string describing the object
   */
  @Override
  public String toString() {
    JSStringBuffer sb = new JSStringBuffer("GraphMessage instance:");
    sb.appendln("   source: " + (this.source == null ? "null" : this.source.toString()));
    sb.appendln("   type: " + getTypeString());
    sb.appendln("   dValue: " + this.dValue);
    sb.appendln("   iValue: " + this.iValue);
    sb.appendln("   message: " + this.message);
    sb.appendln("   data=" + (this.data == null ? "null" : data.toString()));
    return sb.toString();
  }

  /**
   * Returns the message type as a string.
   *
   * @return the message type as a string
   */
  public String getTypeString() {
    switch (this.type) {
      case UNDEFINED:
        return "UNDEFINED";
      case LEFT_VALUE_CHANGED:
        // The labels for the four limit types say LIMIT where the constants say VALUE. Anything
        // matching on these strings must use the labels.
        return "LEFT_LIMIT_CHANGED";
      case RIGHT_VALUE_CHANGED:
        return "RIGHT_LIMIT_CHANGED";
      case TOP_VALUE_CHANGED:
        return "TOP_LIMIT_CHANGED";
      case BOTTOM_VALUE_CHANGED:
        return "BOTTOM_LIMIT_CHANGED";
      case PICK_MADE:
        return "PICK_MADE";
      case MOUSE_PRESSED:
        return "MOUSE_PRESSED";
      case MOUSE_RELEASED:
        return "MOUSE_RELEASED";
      case LEFT_OR_TOP_MARGIN_CHANGED:
        return "LEFT_OR_TOP_MARGIN_CHANGED";
      case RIGHT_OR_BOTTOM_MARGIN_CHANGED:
        return "RIGHT_OR_BOTTOM_MARGIN_CHANGED";
      case VALUE_CHANGED:
        return "VALUE_CHANGED";
    }
    // Types without a case above fall through to this text instead of throwing.
    return "Value of GraphMessage.type unrecognised: " + this.type;
  }

  /**
   * Returns the title of the source object.
   *
   * @return the title of the source object
   */
  String getSourceTitle() {
    // An Axis source is shown by its title field; any other source is shown by its toString().
    if (source instanceof Axis) {
      return ((Axis) source).title;
    }
    return source.toString();
  }

  /**
   * Returns the type of message.
   *
   * @return the type of message
   */
  public int getType() {
    return type;

  }

  /**
   * Returns the double-type value that was stored in the message.
   *
   * @return the double-type value that was stored in the message
   */
  public double getDoubleValue() {
    return this.dValue;
  }

  /**
   * Returns the int-type value that was stored in the message.
   *
   * @return the int-type value that was stored in the message
   */
  public int getIntValue() {
    return this.iValue;
  }

  /**
   * Returns the long-type value that was stored in the message.
   *
   * @return the long-type value that was stored in the message
   */
  public long getLongValue() {
    return this.lValue;
  }

  /**
   * Returns the object sending in the message, or null.
   *
   * @return the object sending in the message, or null
   */
  public Object getSource() {
    return this.source;
  }

  /**
   * Returns the object stored in the message, or null.
   *
   * @return the object stored in the message, or null
   */
  public Object getData() {
    return this.data;
  }

  /**
   * Returns the MouseEvent that caused the message, or null if none.
   *
   * @return the MouseEvent that caused the message, or null
   */
  public MouseEvent getMouseEvent() {
    return this.mouseEvent;
  }
}
