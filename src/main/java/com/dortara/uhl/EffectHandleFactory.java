/*
 * Supplies the real effect that DelayedEffectHandle and PendingEffectStarter create once the delay
 * has passed.
 */
package com.dortara.uhl;

interface EffectHandleFactory {
    EffectHandle createEffect();
}
