// Stand-in for Realm's RealmResults: a list of the objects that a query found.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
