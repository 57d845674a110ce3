/*
 * Two-value claim state of the Thing, with a Companion that converts it to and from an int index:
 * CLAIMED is 0 and UNCLAIMED is 1.
 */
package com.here.trackingdemo.sender.home;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

public enum ThingState {
    CLAIMED,
    UNCLAIMED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Any index other than 1 decodes to CLAIMED, so an unknown value such as 7 or -1 reads as
         * claimed, and serialize(deserialize(7)) gives 0 rather than 7.
         */
        public final ThingState deserialize(final int thingStateIndex) {
            final ThingState thingState;

            switch (thingStateIndex) {
                case 0:
                    thingState = CLAIMED;
                    break;
                case 1:
                    thingState = UNCLAIMED;
                    break;
                default:
                    thingState = CLAIMED;
            }
            return thingState;
        }

        public final int serialize(final ThingState thingState) {
            // A null state is rejected before the switch; the default branch is reached only if a
            // constant is added without a matching case.
            Intrinsics.checkNotNullParameter(thingState, "thingState");

            final int thingStateIndex;

            switch (thingState) {
                case CLAIMED:
                    thingStateIndex = 0;
                    break;
                case UNCLAIMED:
                    thingStateIndex = 1;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return thingStateIndex;
        }
    }

}
