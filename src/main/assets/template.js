// A book source: the functions the reader calls. fetch(url) reads a page of the site, log(message) shows in the developer tools.
function info() { return { name: "Example", url: "https://example.com/", version: 1 } }

function search(key) {
  return JSON.parse(fetch("search?q=" + encodeURIComponent(key)))
    .map(function (book) { return { name: book.name, author: book.author, detail: book.url } })
}

function detail(url) { var book = JSON.parse(fetch(url)); return { summary: book.summary, catalog: book.catalog } }

function catalog(url) { return JSON.parse(fetch(url)).map(function (c) { return { name: c.name, url: c.url } }) }

function content(url) { return fetch(url) }
