/*
 * Checks how Protocol reads and builds engine messages against a Board(7, 7); every input ends in
 * '\n', since Protocol rejects a message without it.
 */
package DorneLor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ProtocolTest {
    /**
     * Sixteen values, 2 * (7 + 1): North's holes 1..7 get 1..7 and its store 8; South's holes get
     * 9..15 and its store 16.
     */
    private static final String STATE = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16";

    @Test
    void startTellsTheSide() throws Exception {
        assertEquals(MsgType.START, Protocol.getMessageType("START;South\n"));
        assertTrue(Protocol.interpretStartMsg("START;South\n"));
        assertFalse(Protocol.interpretStartMsg("START;North\n"));
        assertEquals(MsgType.END, Protocol.getMessageType("END\n"));
    }

    @Test
    void changeSetsTheBoardAndTheTurn() throws Exception {
        final Board board = new Board(7, 7);
        final String msg = "CHANGE;3;" + STATE + ";YOU\n";
        assertEquals(MsgType.STATE, Protocol.getMessageType(msg));
        final Protocol.MoveTurn moveTurn = Protocol.interpretStateMsg(msg, board);
        assertEquals(3, moveTurn.move);
        assertTrue(moveTurn.again);
        assertFalse(moveTurn.end);
        assertEquals(1, board.getSeeds(Side.NORTH, 1));
        assertEquals(8, board.getSeedsInStore(Side.NORTH));
        assertEquals(9, board.getSeeds(Side.SOUTH, 1));
        assertEquals(16, board.getSeedsInStore(Side.SOUTH));

        // A SWAP move reads as -1 and OPP leaves both again and end false; the board is
        // overwritten with the same values.
        final Protocol.MoveTurn swap = Protocol.interpretStateMsg("CHANGE;SWAP;" + STATE + ";OPP\n", board);
        assertEquals(-1, swap.move);
        assertFalse(swap.again);
        assertTrue(Protocol.interpretStateMsg("CHANGE;7;" + STATE + ";END\n", board).end);

        assertEquals("MOVE;3\n", Protocol.createMoveMsg(3));
        assertEquals("SWAP\n", Protocol.createSwapMsg());
    }

    @Test
    void malformedMessagesThrow() {
        final Board board = new Board(7, 7);
        // HELLO matches no message type.
        assertThrows(InvalidMessageException.class, () -> Protocol.getMessageType("HELLO\n"));
        // East is neither South nor North.
        assertThrows(InvalidMessageException.class, () -> Protocol.interpretStartMsg("START;East\n"));
        // Three values where 16 are needed.
        assertThrows(InvalidMessageException.class,
                () -> Protocol.interpretStateMsg("CHANGE;3;1,2,3;YOU\n", board));
        // ME is none of YOU, OPP or END.
        assertThrows(InvalidMessageException.class,
                () -> Protocol.interpretStateMsg("CHANGE;3;" + STATE + ";ME\n", board));
    }
}
