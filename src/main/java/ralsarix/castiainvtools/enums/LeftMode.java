/*
 * Three-state setting that decides through isLeft whether a case applies, given whether it is an
 * inventory. next cycles through the three states in a fixed loop.
 */
package ralsarix.castiainvtools.enums;

public enum LeftMode {
  INVENTORY_ONLY {
    @Override
    public boolean isLeft(boolean isInv) {
      return isInv;
    }

    @Override
    public LeftMode next() {
      return EVERYTHING;
    }
  },
  EVERYTHING {
    @Override
    public boolean isLeft(boolean isInv) {
      return true;
    }

    @Override
    public LeftMode next() {
      return NONE;
    }
  },
  NONE {
    @Override
    public boolean isLeft(boolean isInv) {
      return false;
    }

    @Override
    public LeftMode next() {
      return INVENTORY_ONLY;
    }
  };

  /**
   * INVENTORY_ONLY passes isInv through, EVERYTHING always yields true and NONE always yields
   * false.
   */
  public abstract boolean isLeft(boolean isInv);

  public abstract LeftMode next();
}
