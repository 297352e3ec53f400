/*
 * Callback that receives the URL of a link span that was tapped.
 */
package me.garsavio.Common.span;

public abstract interface LinkClickListener
{
  public abstract void onLinkClick(String paramString);
}
