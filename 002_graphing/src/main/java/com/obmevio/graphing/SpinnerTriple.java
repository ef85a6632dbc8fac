package com.obmevio.graphing;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import jalbelor.DoubleJTextField;

/**
 * This <code>JPanel</code> has a text box in front of control buttons which
 * increase or decrease the text value in that box by a large, medium and
 * a small value. The value in the text box can be edited directly.
 */
public class SpinnerTriple extends JPanel {

    // variables during execution
    double           value;
    // parameters given in the constructor of this component
    double           largeInc, midInc, smallInc;
    /**
     * Formats every value written into the text box after construction, whether from a button,
     * Enter or setValue.
     */
    DecimalFormat    df;
    ArrayList<GraphMessageListener>  listeners;

    // Variables declaration - do not modify
    private JButton up100B;
    private JButton dn100B;
    private JButton up010B;
    private JButton dn010B;
    private JButton up001B;
    private JButton dn001B;
    private DoubleJTextField valueTF;
    // End of variables declaration

 /**
     * Constructor.
     * @param initialValue the value initially set in the components text box
     * @param df DecimalFormat used to set the characters in the text box
     * @param largeInc When the "+++" button is pushed, the value is increased by this amount and then transmitted to the listener.
     * @param midInc step used by the "++" and "-  -" buttons
     * @param smallInc step used by the "+" and "-" buttons
     * @param listener receives a message whenever the value changes
     */
    public SpinnerTriple (double initialValue,DecimalFormat df,
                          double largeInc,double midInc,double smallInc,
                          GraphMessageListener listener) {
        initComponents();
        value= initialValue;
        // This setValue replaces the placeholder text from initComponents. It must therefore come
        // after initComponents.
        valueTF.setValue(initialValue);
        // The text field's own format is fixed at four decimals. The df argument governs only the
        // text written by update and setValue.
        valueTF.setDecimalFormat(new DecimalFormat("0.0000"));
        this.df= df;
        this.largeInc= largeInc;
        this.midInc  = midInc;
        this.smallInc= smallInc;
        listeners=new ArrayList<>();
        listeners.add(listener);
    }

 /**
     * This method refreshes the displayed string in valueTF and then broadcasts a message
     */
    private void update () {
        // The text is refreshed before the broadcast, so a listener that reads the box sees the
        // new value.
        valueTF.setText(df.format(value));
        broadcastMessage();
    }

    /**
     * Return the current value of this component
     * @return the current value of this component
     */
    public double getValue() { return value; }

    /**
     * Only the six buttons are disabled. The text box stays editable, so pressing Enter there
     * still changes the value and sends a message.
     */
    public void deactivate () {
        up100B.setEnabled(false);
        up010B.setEnabled(false);
        up001B.setEnabled(false);
        dn100B.setEnabled(false);
        dn010B.setEnabled(false);
        dn001B.setEnabled(false);
    }

    public void activate () {
        up100B.setEnabled(true);
        up010B.setEnabled(true);
        up001B.setEnabled(true);
        dn100B.setEnabled(true);
        dn010B.setEnabled(true);
        dn001B.setEnabled(true);
    }

    /**
     * Unlike the buttons and the text box, this sends no message. A listener can therefore call it
     * without triggering another message.
     */
    public void setValue (double value) {
        this.value= value;
        valueTF.setText(df.format(value));
    }

    /**
     * Transmit a message reporting the change of value of this component.
     */
    private void broadcastMessage () {
        // With no listeners, the value changes silently.
        if (listeners==null)      return;
        if (listeners.size()==0)  return;
        // The message carries this component as its source, plus the new value.
        GraphMessage message= new GraphMessage (this,
                                                758,
                                                value,
                                                -1,
                                                "Value changed");
        // Listeners are called one after another, in the order they were added, on the thread that
        // changed the value. For button and Enter events that thread is the AWT event thread.
        for (GraphMessageListener listener:this.listeners)
            listener.handleGraphMessage(message);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {

        up100B = new JButton();
        dn100B = new JButton();
        up010B = new JButton();
        dn010B = new JButton();
        up001B = new JButton();
        dn001B = new JButton();
        valueTF= new DoubleJTextField();

        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        setLayout(new GridBagLayout());

        up100B.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        up100B.setText("+++");
        up100B.setMargin(new java.awt.Insets(0, 0, 0, 0));
        up100B.setMaximumSize(new java.awt.Dimension(35, 20));
        up100B.setMinimumSize(new java.awt.Dimension(30, 20));
        up100B.setPreferredSize(new java.awt.Dimension(35, 20));
        up100B.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                up100BActionPerformed(evt);
            }
        });
        // Buttons fill columns 1 to 3 from largest to smallest step. Increase buttons sit in row 0
        // and decrease buttons in row 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(up100B, gridBagConstraints);

        dn100B.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        dn100B.setText("- - -");
        dn100B.setMargin(new java.awt.Insets(0, 0, 0, 0));
        dn100B.setMaximumSize(new java.awt.Dimension(35, 20));
        dn100B.setMinimumSize(new java.awt.Dimension(30, 20));
        dn100B.setPreferredSize(new java.awt.Dimension(35, 20));
        dn100B.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dn100BActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(dn100B, gridBagConstraints);

        up010B.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        up010B.setText("++");
        up010B.setMargin(new java.awt.Insets(0, 0, 0, 0));
        up010B.setMaximumSize(new java.awt.Dimension(35, 20));
        up010B.setMinimumSize(new java.awt.Dimension(30, 20));
        up010B.setPreferredSize(new java.awt.Dimension(35, 20));
        up010B.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                up010BActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(up010B, gridBagConstraints);

        dn010B.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        dn010B.setText("-  -");
        dn010B.setMargin(new java.awt.Insets(0, 0, 0, 0));
        dn010B.setMaximumSize(new java.awt.Dimension(35, 20));
        dn010B.setMinimumSize(new java.awt.Dimension(30, 20));
        dn010B.setPreferredSize(new java.awt.Dimension(35, 20));
        dn010B.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dn010BActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(dn010B, gridBagConstraints);

        up001B.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        up001B.setText("+");
        up001B.setMargin(new java.awt.Insets(0, 0, 0, 0));
        up001B.setMaximumSize(new java.awt.Dimension(35, 20));
        up001B.setMinimumSize(new java.awt.Dimension(30, 20));
        up001B.setPreferredSize(new java.awt.Dimension(35, 20));
        up001B.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                up001BActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(up001B, gridBagConstraints);

        dn001B.setFont(new java.awt.Font("Tahoma", 0, 9)); // NOI18N
        dn001B.setText("-");
        dn001B.setMargin(new java.awt.Insets(0, 0, 0, 0));
        dn001B.setMaximumSize(new java.awt.Dimension(35, 20));
        dn001B.setMinimumSize(new java.awt.Dimension(30, 20));
        dn001B.setPreferredSize(new java.awt.Dimension(35, 20));
        dn001B.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dn001BActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(dn001B, gridBagConstraints);

        // Placeholder text; the constructor overwrites it right after this method returns.
        valueTF.setText("doubleJTextField1");
        valueTF.setMinimumSize(new java.awt.Dimension(70, 20));
        valueTF.setPreferredSize(new java.awt.Dimension(120, 20));
        valueTF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                valueTFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The text box occupies column 0 and spans both button rows.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(valueTF, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void up100BActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_up100BActionPerformed
        // Repeated steps add up floating-point error. Ten steps of 0.1 from 0 give
        // 0.9999999999999999, which df then rounds for display.
        value+= largeInc;
        update();
    }//GEN-LAST:event_up100BActionPerformed

    private void up010BActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_up010BActionPerformed
        value+= midInc;
        update();
    }//GEN-LAST:event_up010BActionPerformed

    private void up001BActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_up001BActionPerformed
        value+= smallInc;
        update();
    }//GEN-LAST:event_up001BActionPerformed

    private void dn100BActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dn100BActionPerformed
        value-= largeInc;
        update();
    }//GEN-LAST:event_dn100BActionPerformed

    private void dn010BActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dn010BActionPerformed
        value-= midInc;
        update();
    }//GEN-LAST:event_dn010BActionPerformed

    private void dn001BActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dn001BActionPerformed
        value-= smallInc;
        update();
    }//GEN-LAST:event_dn001BActionPerformed

    private void valueTFActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_valueTFActionPerformed
        // A typed value replaces the current one. It is then redisplayed with df and broadcast
        // like a button step.
        value= valueTF.getValue();
        update();
    }//GEN-LAST:event_valueTFActionPerformed



}
