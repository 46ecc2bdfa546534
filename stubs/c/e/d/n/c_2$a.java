/* Stand-in for the Firebase Realtime Database client (minified names), which is not served: it reads
 * the database tree from the JSON file named by the system property "firebase.database". */
package c.e.d.n;

import c.e.d.n.v.m;

import java.util.Iterator;

/** The iterator over the children of c_2. */
public class c_2$a implements Iterator<d_2> {
    private final c_2 children;

    public c_2$a(c_2 children) {
        this.children = children;
    }

    @Override
    public boolean hasNext() {
        return children.iterator.hasNext();
    }

    @Override
    public d_2 next() {
        m node = children.iterator.next();
        return new d_2(node.key, node.value);
    }
}
