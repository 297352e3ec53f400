/*
 * Holds notes as KeyValue pairs and ketang items as ImageItem objects; both lists start empty.
 */
package me.garsavio.InfantApp.profile;

import java.util.ArrayList;

public final class NotesResult {
    public ArrayList notes;
    public ArrayList ketangItems;

    public NotesResult() {
        notes = new ArrayList();
        ketangItems = new ArrayList();
    }
}
