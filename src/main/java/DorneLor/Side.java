package DorneLor;

/**
 * The two sides of the board. South moves first.
 */
public enum Side {
    NORTH,
    SOUTH;

    public Side opposite() {
        return this == NORTH ? SOUTH : NORTH;
    }
}
