/*
 * Named group whose children list starts empty instead of null.
 */
package me.garsavio.InfantApp.data;

import java.util.ArrayList;

public final class Category {
    public String name;
    public ArrayList children;

    public Category() {
        children = new ArrayList();
    }
}
