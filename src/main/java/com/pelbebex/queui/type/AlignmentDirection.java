/*
 * The two alignments QueUIButtonWidget handles: LEFT or CENTER.
 */
package com.pelbebex.queui.type;

public enum AlignmentDirection {
    LEFT,
    CENTER
}
