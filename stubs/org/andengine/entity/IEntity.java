// Stand-in for AndEngine's IEntity: the type that modifiers hand back to their listeners.
package org.andengine.entity;

public interface IEntity {
    float getX();

    float getY();
}
