/*
 * Maps the integer flags 1 to 5 for a card's binding state to enum constants and back.
 */
package com.brilevel.bnmall.ui.shoppingcard;

public enum CardStatus {
    HAS_BINDED(1),
    NO_BIND(2),
    BINDED_BY_FRIEND(3),
    HAS_PAST_DUE(4),
    HAS_USE_UP(5);

    private int flag;

    CardStatus(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Any other flag, such as 0, a negative or 7, falls back to NO_BIND instead of failing.
     */
    public static CardStatus getCardStatus(int flag) {
        switch (flag) {
            case 1:
                return HAS_BINDED;
            case 2:
                return NO_BIND;
            case 3:
                return BINDED_BY_FRIEND;
            case 4:
                return HAS_PAST_DUE;
            case 5:
                return HAS_USE_UP;
        }
        return NO_BIND;
    }
}
