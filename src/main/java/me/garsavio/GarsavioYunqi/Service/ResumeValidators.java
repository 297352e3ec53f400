/*
 * Holds the HTTP validators recorded for one download URL.
 */
package me.garsavio.GarsavioYunqi.Service;

final class ResumeValidators
{
  /**
   * Empty defaults make the If-Range checks skip headers that were never recorded.
   */
  public String etag = "";
  public String lastModified = "";
}
