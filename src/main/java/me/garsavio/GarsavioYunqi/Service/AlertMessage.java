/*
 * Mutable payload carried in Message.obj between the alert handler and the detail listeners.
 */
package me.garsavio.GarsavioYunqi.Service;

final class AlertMessage
{
  int alertId;
  int retryCount;
  String title;
  String url;
}
