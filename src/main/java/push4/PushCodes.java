/*
 * Four int constants, 100 through 400, shared through an interface.
 */
package push4;

public interface PushCodes {
    int CODE_100 = 100;

    int CODE_200 = 200;

    int CODE_300 = 300;

    int CODE_400 = 400;
}
