/*
 * Callbacks for acceleration readings and detected shakes; Coin and Dice implement both.
 */
package com.soltavik.king.toss;

public interface AccelerometerListener {

    public void onAccelerationChanged(float x, float y, float z);

    public void onShake(float force);
}
