package DorneLor;

/**
 * Kinds of message from the game engine; STATE is the engine's CHANGE message.
 */
public enum MsgType {
    START,
    STATE,
    END
}
