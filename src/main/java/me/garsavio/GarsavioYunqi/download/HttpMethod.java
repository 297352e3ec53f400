/*
 * The two methods a Request can choose. PullTask sends every value other than Post as a GET.
 */
package me.garsavio.GarsavioYunqi.download;

public enum HttpMethod {
    Get,
    Post
}
