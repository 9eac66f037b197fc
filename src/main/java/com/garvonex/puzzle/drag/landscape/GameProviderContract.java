/*
 * Holds the content URIs, under one provider authority, for the games, recents, bests and ranks
 * tables. Each table has a plain URI and a variant carrying the query parameter notify=false. Both
 * are parsed once, when their class is loaded.
 */
package com.garvonex.puzzle.drag.landscape;

import android.net.Uri;

public class GameProviderContract {
    /**
     * An empty common base for the recents, bests and ranks classes. GamesTable does not extend
     * it.
     */
    public static class BaseTable {
    }

    public static class GamesTable {
        public static final Uri CONTENT_URI = Uri.parse("content://com.garvonex.puzzle.drag.landscape/games");
        public static final Uri noNotifyUri = Uri.parse("content://com.garvonex.puzzle.drag.landscape/games?notify=false");
    }

    public static class RecentsTable extends BaseTable {
        public static final Uri CONTENT_URI = Uri.parse("content://com.garvonex.puzzle.drag.landscape/recents");
        public static final Uri noNotifyUri = Uri.parse("content://com.garvonex.puzzle.drag.landscape/recents?notify=false");
    }

    public static class BestsTable extends BaseTable {
        public static final Uri CONTENT_URI = Uri.parse("content://com.garvonex.puzzle.drag.landscape/bests");
        public static final Uri noNotifyUri = Uri.parse("content://com.garvonex.puzzle.drag.landscape/bests?notify=false");
    }

    public static class RanksTable extends BaseTable {
        public static final Uri CONTENT_URI = Uri.parse("content://com.garvonex.puzzle.drag.landscape/ranks");
        public static final Uri noNotifyUri = Uri.parse("content://com.garvonex.puzzle.drag.landscape/ranks?notify=false");
    }
}
