// Stand-in for Mojang's RenderPipeline: only its name is kept.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
