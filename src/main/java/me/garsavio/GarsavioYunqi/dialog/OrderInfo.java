/*
 * Mutable order data read by the payment option click handler, whose items list is indexed by the
 * dialog's selection.
 */
package me.garsavio.GarsavioYunqi.dialog;

import java.util.ArrayList;

public final class OrderInfo {
  public String price;
  public ArrayList items; // list of InquiryDay
  public String remark;
  public String title;
  public String subtitle;
  public String date;
}
