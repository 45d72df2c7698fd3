package com.silvershield.onepiece;

/**
 * The game's list of particles, actors and attacks.
 */
public class ObjectList extends java.util.Vector {
}
