package adventures;

import storage.SqlDatabase;

import statements.SharedStatement;

/**
 * Kind 0 empties VersionAdventures, and any other kind empties GameBuilderDb. Neither query has a
 * WHERE clause.
 */
public final class DeleteAdapter extends SharedStatement {
    public final int kind;

    public DeleteAdapter(SqlDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "Delete from VersionAdventures";
            default:
                return "Delete from GameBuilderDb";
        }
    }
}
