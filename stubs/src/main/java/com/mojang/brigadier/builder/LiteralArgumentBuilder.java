package com.mojang.brigadier.builder;

/**
 * Stand-in for Brigadier's literal node: matches one fixed word.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public Object parse(String word) {
        // Brigadier's builders have no parse method; there the built node matches the word.
        return literal.equals(word) ? word : null;
    }

    @Override
    public String getArgumentName() {
        return null;
    }
}
