// Stand-in for the SwipeRevealLayout library's ViewBinderHelper (package
// com.chauthai.swipereveallayout; no registry serves it), written from the app's calls only: keeps
// each row's open state by item id across recycled views.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {
    /**
     * Open state by item id. An id not in the map is closed.
     */
    private final Map<String, Boolean> openStates = new HashMap<>();
    /**
     * The layout each id is currently bound to.
     */
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    /**
     * When true, opening one row closes every other row.
     */
    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /**
     * Call from onBindViewHolder. The layout takes the state remembered for id (closed when
     * none), and from now on its opening and closing is remembered under id.
     */
    public void bind(SwipeRevealLayout layout, final String id) {
        // A recycled layout stops standing for the id it showed before.
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setOnOpenedChange(new SwipeRevealLayout.OnOpenedChange() {
            @Override
            public void onOpenedChanged(SwipeRevealLayout changed, boolean opened) {
                openStates.put(id, opened);
                if (opened && openOnlyOne) {
                    closeOthers(id);
                }
            }
        });
        Boolean open = openStates.get(id);
        layout.moveTo(open != null && open, false);
    }

    private void closeOthers(String id) {
        for (Map.Entry<String, Boolean> entry : openStates.entrySet()) {
            if (!equal(entry.getKey(), id)) {
                entry.setValue(false);
            }
        }
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            if (!equal(entry.getKey(), id) && entry.getValue().isOpened()) {
                entry.getValue().close(true);
            }
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
