/*
 * Four-state setting for where skill messages are shown. next cycles SERVER_DEFAULT, CHAT,
 * ACTION_BAR, OFF and back to the start, and humanize gives the label text for each state.
 */
package ralsarix.castiainvtools.enums;

public enum SkillMessageType {
  SERVER_DEFAULT {
    @Override
    public SkillMessageType next() {
      return CHAT;
    }

    @Override
    public String humanize() {
      return "As on server";
    }
  },
  CHAT {
    @Override
    public SkillMessageType next() {
      return ACTION_BAR;
    }

    @Override
    public String humanize() {
      return "Chat";
    }
  },
  ACTION_BAR {
    @Override
    public SkillMessageType next() {
      return OFF;
    }

    @Override
    public String humanize() {
      return "Action bar";
    }
  },
  OFF {
    @Override
    public SkillMessageType next() {
      return SERVER_DEFAULT;
    }

    @Override
    public String humanize() {
      return "Off";
    }
  };

  /**
   * Each constant returns its successor, so repeated calls wrap around after four steps.
   */
  public abstract SkillMessageType next();
  public abstract String humanize();
}
