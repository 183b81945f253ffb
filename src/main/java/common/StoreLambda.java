package common;

import kotlin.Lazy;

/** The web home's view-model store (kind 4) or creation extras (kind 5) from its lazy owner. */
public final class StoreLambda extends FactoryLambda {
    public StoreLambda(int kind, Lazy owner) {
        super(kind == 4 ? 2 : 3, owner);
    }
}
