/*
 * Base for a bundled effect library: keeps the IVT data given to the constructor and a
 * CompatibilityScorer, and scores itself against a device description by delegating to that
 * scorer.
 */
package com.dortara.uhl;

abstract class EffectSet {

    protected IVTBuffer ivtBuffer;

    protected CompatibilityScorer scorer;

    protected EffectSet(byte[] ivt) {
        this.ivtBuffer = new IVTBuffer(ivt);
        this.scorer = new CompatibilityScorer();
    }

    public final IVTBuffer getIVTBuffer() {
        return this.ivtBuffer;
    }

    public final int score(CompatibilityScorer compatibilityScorer) {
        return this.scorer.score(compatibilityScorer);
    }
}
