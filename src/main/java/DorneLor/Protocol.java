package DorneLor;

/**
 * The game engine's messages, one line each ending in '\n'. From the engine: START;South or
 * START;North, CHANGE;move;state;turn and END. From the agent: MOVE;hole and SWAP.
 */
public class Protocol {

    /**
     * What a CHANGE message tells: the hole just played (-1 for a swap), whether this agent moves
     * next, and whether the game is over.
     */
    public static class MoveTurn {
        public int move;
        public boolean again;
        public boolean end;
    }

    public static String createMoveMsg(int hole) {
        return "MOVE;" + hole + "\n";
    }

    public static String createSwapMsg() {
        return "SWAP\n";
    }

    public static MsgType getMessageType(String msg) throws InvalidMessageException {
        final String[] fields = fields(msg);
        if (fields[0].equals("START")) return MsgType.START;
        if (fields[0].equals("CHANGE")) return MsgType.STATE;
        if (fields[0].equals("END") && fields.length == 1) return MsgType.END;
        throw new InvalidMessageException("Unknown message type: " + msg);
    }

    /**
     * True when this agent moves first, as South.
     */
    public static boolean interpretStartMsg(String msg) throws InvalidMessageException {
        final String[] fields = fields(msg);
        if (fields.length == 2 && fields[0].equals("START")) {
            if (fields[1].equals("South")) return true;
            if (fields[1].equals("North")) return false;
        }
        throw new InvalidMessageException("Not a start message: " + msg);
    }

    /**
     * Sets every hole and store of the board from a CHANGE message. The state lists North's holes
     * 1..n and store, then South's.
     */
    public static MoveTurn interpretStateMsg(String msg, Board board) throws InvalidMessageException {
        final String[] fields = fields(msg);
        if (fields.length != 4 || !fields[0].equals("CHANGE"))
            throw new InvalidMessageException("Not a change message: " + msg);

        final MoveTurn moveTurn = new MoveTurn();
        moveTurn.move = fields[1].equals("SWAP") ? -1 : parseInt(fields[1], msg);

        final int holes = board.getNoOfHoles();
        final String[] state = fields[2].split(",", -1);
        if (state.length != 2 * (holes + 1))
            throw new InvalidMessageException("Wrong number of values in the state: " + msg);
        // Side lists NORTH first, as the state does.
        for (Side side : Side.values()) {
            final int offset = side.ordinal() * (holes + 1);
            for (int hole = 1; hole <= holes; hole++) {
                board.setSeeds(side, hole, parseInt(state[offset + hole - 1], msg));
            }
            board.setSeedsInStore(side, parseInt(state[offset + holes], msg));
        }

        if (fields[3].equals("YOU")) moveTurn.again = true;
        else if (fields[3].equals("END")) moveTurn.end = true;
        else if (!fields[3].equals("OPP")) throw new InvalidMessageException("Unknown turn: " + msg);
        return moveTurn;
    }

    private static String[] fields(String msg) throws InvalidMessageException {
        if (!msg.endsWith("\n")) throw new InvalidMessageException("Message without a newline: " + msg);
        return msg.substring(0, msg.length() - 1).split(";", -1);
    }

    private static int parseInt(String value, String msg) throws InvalidMessageException {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new InvalidMessageException("Not a number: " + value + " in " + msg);
        }
    }
}
