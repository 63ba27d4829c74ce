/*
 * Enumerates tag kinds with ids 1, 2 and 4 and display names; byId maps an id back to its
 * constant.
 */
package ru.pelrorex.modules.storage.model.match;

public enum TagType {
    TEAM(1, "team"),
    PLAYER(2, "player"),
    TOURNAMENT(4, "tournament");

    private int id;

    private String name;

    TagType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static TagType byId(int id) {
        for (TagType type : TagType.values()) {
            if (type.id == id) {
                return type;
            }
        }

        // Any other id, such as 3 or 0, gives null, so callers must check the result.
        return null;
    }

    public String getName() {
        return this.name;
    }
}
